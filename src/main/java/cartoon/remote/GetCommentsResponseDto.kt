/*
 * Deserializes a comments response, reading the comment list from its data field.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCommentsResponseDto(
    @SerialName("data")
    val commentDtos: List<CommentDto>,
)
