/*
 * Turns each CommentAction<Unit> result into UI events on DownloadsViewModel, chosen by caseIndex.
 * Case 4 sends to dismissEventChannel: a DismissEvent on success, or an error snackbar on failure.
 * Every other case ignores success and, on failure, checks the error against one expected value
 * before posting a generic snackbar to eventChannel.
 */
package app.downloads

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.FormattedString
import app.event.ShowLongSnackbar
import app.net.errors.AuthError
import app.net.errors.CacheError
import app.net.errors.NetworkError
import app.net.errors.ParseError
import app.net.errors.ServerError
import app.net.errors.TimeoutError
import app.net.errors.UnknownError
import app.network.errors.ApiError
import app.ui4.toErrorState
import com.gartafen.dozabanesho.R
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEffectCollector(
    private val caseIndex: Int,
    private val viewModel: DownloadsViewModel
) : FlowCollector<CommentAction<Unit>> {
    override suspend fun emit(value: CommentAction<Unit>) {
        when (value) {
            is SuccessResult -> {
                if (caseIndex == 4) {
                    viewModel.dismissEventChannel.send(DismissEvent)
                }
            }

            is ErrorState -> {
                val error = value.error
                if (caseIndex == 4) {
                    viewModel.dismissEventChannel.send(ShowLongSnackbar((error as ApiError).toErrorState()))
                } else {
                    // Every other case accepts exactly one known error; anything else is an unmatched branch.
                    val expected = when (caseIndex) {
                        // For example, caseIndex 2 expects TimeoutError, and any index outside 0
                        // to 6 expects UnknownError.
                        0 -> NetworkError
                        1 -> AuthError
                        2 -> TimeoutError
                        3 -> ServerError
                        5 -> ParseError
                        6 -> CacheError
                        else -> UnknownError
                    }

                    // A mismatch, such as AuthError arriving under caseIndex 0, throws out of emit
                    // instead of showing a message.
                    if (error != expected) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The text is fixed, so the error's details are not shown.
                    viewModel.eventChannel.send(ShowLongSnackbar(message = FormattedString(R.string.error_something_went_wrong)))
                }
            }
        }
    }
}
