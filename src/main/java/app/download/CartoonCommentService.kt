/*
 * Checks a comment body and its captcha answer, then either reports the validation errors or
 * submits the comment through the remote. Both validators always run, so one result can carry both
 * errors at once. The remote is called only when both validators return null.
 */
package app.download

import app.cartoon.download.CartoonCommentsRemote
import app.catalog.MathCaptcha
import cartoon.details.SubmitCommentResult
import app.validation.CaptchaAnswerValidator
import app.validation.CommentBodyValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CartoonCommentService(
    private val cartoonCommentsRepository: CartoonCommentsRemote,
    private val validateCommentBody: CommentBodyValidator,
    private val validateCaptchaAnswer: CaptchaAnswerValidator,
) {
    fun submitComment(
        commentBody: String?,
        captcha: MathCaptcha?,
        captchaAnswer: String?,
        cartoonId: String,
        replyToId: Int?,
    ): Flow<SubmitCommentResult> = flow {
        val commentErrorType = validateCommentBody.invoke(commentBody)
        val captchaErrorType = validateCaptchaAnswer.invoke(captcha, captchaAnswer)

        when {
            commentErrorType != null || captchaErrorType != null -> {
                // Validation failed: report the errors without calling the repository
                val bulkError = SubmitCommentResult(
                    commentBodyError = commentErrorType,
                    captchaError = captchaErrorType
                )
                emit(bulkError)
            }

            else -> {
                // A null body falls back to an empty string here, because the remote call takes a
                // non-null body.
                emit(
                    cartoonCommentsRepository.submitComment(
                        cartoonId = cartoonId,
                        repliedCommentId = replyToId,
                        commentBody = commentBody ?: "",
                    )
                )
            }
        }
    }
}
