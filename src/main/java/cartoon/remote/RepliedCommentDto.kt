/*
 * Deserializes one replied comment; only id and the Jalali creation time are required, and the
 * other fields default to null when missing.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepliedCommentDto(
    val id: Int,

    @SerialName("user_full_name")
    val userFullName: String? = null,

    @SerialName("user_avatar_url")
    val userAvatarUrl: String? = null,

    @SerialName("content")
    val body: String? = null,

    @SerialName("created_at_jalali_datetime")
    val createdAtJalali: String,

    @SerialName("admin_response")
    val adminResponseBody: String? = null,

    @SerialName("admin_response_at_jalali_datetime")
    val adminResponseAtJalali: String? = null,
)
