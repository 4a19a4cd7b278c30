/*
 * An admin's reply text and its time, held as an optional field on comments.
 */
package cartoon.details

import app.time.Instant2

data class CommentAdminResponse(
    val body: String,
    val createdAt: Instant2
)
