/*
 * Describes a user comment decoded from JSON, with Jalali-formatted timestamps, an optional admin
 * response and a list of nested reply comments.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `createdAtJalali` and `repliedCommentDtos` have no defaults, so JSON missing either key fails to
 * decode. An empty `children` array is still accepted.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.feature_cartoon.data.remote.CommentDto")
public data class CommentDto(
    val id: Int,
    @SerialName("user_full_name") val userFullName: String? = null,
    @SerialName("user_avatar_url") val userAvatarUrl: String? = null,
    @SerialName("content") val body: String? = null,
    @SerialName("created_at_jalali_datetime") val createdAtJalali: String,
    @SerialName("admin_response") val adminResponseBody: String? = null,
    @SerialName("admin_response_at_jalali_datetime") val adminResponseAtJalali: String? = null,
    @SerialName(value = "children") val repliedCommentDtos: List<RepliedCommentDto>,
)
