/*
 * Holds the two new-ticket use cases behind dagger Lazy, so each is created only on its first get.
 * GetSupportCategories wraps one fetch in a cold flow. SubmitNewTicket checks the form first and
 * calls the submitter only when every required field passes, emitting exactly one TicketResult
 * either way.
 */
package ticket.domain

import android.net.Uri
import app.catalog.CommentAction
import app.media.upload.NewTicketSubmitter
import app.media.upload.SupportCategoriesFetcher
import app.media.upload.SupportCategoryUiModel
import app.ui5.ComposeHelpers
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ticket.TicketResult
import velvezo.BlankBodyError
import velvezo.BlankSupportCategoryError
import velvezo.BlankTitleError
import velvezo.LongTitleError
import velvezo.ShortBodyError
import velvezo.ShortTitleError

/**
 * The new ticket use cases: the categories, and the send.
 */
class TicketRepositories(
    val getCategoriesUseCase: Lazy<GetSupportCategories>,
    val submitTicketUseCase: Lazy<SubmitNewTicket>,
)

/** One load of the support categories per collection. */
class GetSupportCategories(private val fetcher: SupportCategoriesFetcher) {
    operator fun invoke(): Flow<CommentAction<List<SupportCategoryUiModel>, ComposeHelpers>> = flow {
        // Cold flow: nothing is fetched until collection, and each new collector triggers another
        // fetch.
        emit(fetcher.fetchSupportCategories())
    }
}

/**
 * Checks the fields (a category, a title of 10 to 100 characters, a message of at least 15) and
 * sends the ticket only when all pass; otherwise the one result holds the field errors.
 */
class SubmitNewTicket(private val submitter: NewTicketSubmitter) {
    operator fun invoke(category: SupportCategoryUiModel?, title: String, body: String, attachment: Uri?): Flow<TicketResult> = flow {
        val categoryError = if (category == null) BlankSupportCategoryError else null
        // Lengths are measured on the trimmed text, so spaces at the ends don't count. For
        // example, "  Hello  " counts as 5 characters and gets ShortTitleError; 100 characters
        // passes and 101 gets LongTitleError.
        val titleError = when {
            title.isBlank() -> BlankTitleError
            title.trim().length < MIN_TITLE_LENGTH -> ShortTitleError
            title.trim().length > MAX_TITLE_LENGTH -> LongTitleError
            else -> null
        }
        val bodyError = when {
            body.isBlank() -> BlankBodyError
            body.trim().length < MIN_BODY_LENGTH -> ShortBodyError
            else -> null
        }
        // category is tested directly rather than through categoryError, so it is smart-cast to
        // non-null for the submit below. The attachment is not checked on this path, so
        // attachmentError stays null.
        if (category == null || titleError != null || bodyError != null) {
            emit(TicketResult(categoryError = categoryError, titleError = titleError, bodyError = bodyError))
            return@flow
        }
        // The untrimmed title and body are sent; trimming applies only to the checks above.
        emit(submitter.submitNewTicket(category, title, body, attachment))
    }

    companion object {
        const val MIN_TITLE_LENGTH = 10
        const val MAX_TITLE_LENGTH = 100
        const val MIN_BODY_LENGTH = 15
    }
}
