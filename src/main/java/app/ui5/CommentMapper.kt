/*
 * Turns the backend's comment DTOs into the models the comments list shows. Each reply goes
 * through the same field rules as its parent comment: null text becomes empty, and dates go
 * through jalaliTime.
 */
package app.ui5

import app.remote.dto.jalaliToDate
import cartoon.details.Comment
import cartoon.details.CommentAdminResponse
import cartoon.details.RepliedComment
import cartoon.remote.CommentDto
import cartoon.remote.RepliedCommentDto

/** A comment of a cartoon as the comments list shows it (with its replies). */
typealias PostModel = Comment

// The backend's Jalali date-time; an unreadable one counts as now.
private fun jalaliTime(text: String?): jz.a_2 = text?.let { jalaliToDate(it) } ?: jz.a_2()

/**
 * An admin response exists only when its body has non-blank text; a body of only spaces gives null
 * even when a time is present.
 */
private fun adminResponse(body: String?, at: String?): CommentAdminResponse? =
    body?.takeIf { it.isNotBlank() }?.let { CommentAdminResponse(it, jalaliTime(at)) }

/**
 * The replies are copied into a new ArrayList in the order the DTO lists them.
 */
fun CommentDto.toPostModel(): PostModel = Comment(
    id = id,
    userFullName = userFullName.orEmpty(),
    userAvatarUrl = userAvatarUrl,
    body = body.orEmpty(),
    createdAt = jalaliTime(createdAtJalali),
    adminResponse = adminResponse(adminResponseBody, adminResponseAtJalali),
    repliedComments = ArrayList(repliedCommentDtos.map { it.toRepliedComment() }),
)

private fun RepliedCommentDto.toRepliedComment(): RepliedComment = RepliedComment(
    id = id,
    userFullName = userFullName.orEmpty(),
    userAvatarUrl = userAvatarUrl,
    body = body.orEmpty(),
    createdAt = jalaliTime(createdAtJalali),
    adminResponse = adminResponse(adminResponseBody, adminResponseAtJalali),
)
