/*
 * Comment submission outcome: optional comment-body and captcha errors and an optional result,
 * each null by default.
 */
package cartoon.details

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import app.errors2.NetworkError

data class SubmitCommentResult(
    val commentBodyError: NetworkError? = null,
    val captchaError: NetworkError? = null,
    val result: CommentAction<Unit, ComposeHelpers>? = null
)
