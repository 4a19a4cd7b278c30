/*
 * Deserializes the cartoon details response: the content object plus like and bookmark ids, each
 * null when absent.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCartoonDetailsResponseDto(
    @SerialName("content")
    val cartoonDetailsDto: CartoonDetailsDto,

    @SerialName("likeId")
    val likedByUserId: Int? = null,

    @SerialName("bookmarkId")
    val bookmarkedByUserId: Int? = null,
)
