package app.fetch

import conversation.MessageDto
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import support.ticket.model.SupportMessage

/**
 * Maps a conversation message the backend sends: an admin's message counts as sent by the support
 * team; the send time is shown in the device's time zone.
 */
internal fun MessageDto.toPurchaseItem(): SupportMessage = SupportMessage(
    id = id,
    body = body,
    attachmentUrl = attachUrl,
    isSentBySupportTeam = isAdmin,
    sentAt = LocalDateTime.ofInstant(Instant.parse(createdAt), ZoneId.systemDefault()),
)
