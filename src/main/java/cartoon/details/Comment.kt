/*
 * A user comment with author, body, time, an optional admin reply and a mutable list of replies.
 */
package cartoon.details

import app.time.Instant2

data class Comment(
    val id: Int,
    val userFullName: String,
    val userAvatarUrl: String?,
    val body: String,
    val createdAt: Instant2,
    val adminResponse: CommentAdminResponse?,
    val repliedComments: ArrayList<RepliedComment>
)
