/*
 * Holds validation messages from a 422 comment submission; each field's list is null when absent.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitComment422ErrorsDto(
    @SerialName("parent_id")
    val repliedCommentIdErrors: List<String>? = null,

    @SerialName("comment")
    val commentBodyErrors: List<String>? = null,
)
