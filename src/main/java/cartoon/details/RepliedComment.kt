/*
 * A reply to a comment, shaped like Comment but without nested replies.
 */
package cartoon.details

import app.time.Instant2

data class RepliedComment(
    val id: Int,
    val userFullName: String,
    val userAvatarUrl: String?,
    val body: String,
    val createdAt: Instant2,
    val adminResponse: CommentAdminResponse?
)
