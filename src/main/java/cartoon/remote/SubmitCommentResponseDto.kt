/*
 * Decodes a comment-submission response: a nullable success flag read from "success" and an
 * optional message.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitCommentResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    val message: String? = null
)
