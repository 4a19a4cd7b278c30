package announcements.data.remote

import announcements.Announcement

/**
 * A missing title or content becomes an empty string.
 */
fun AnnouncementDto.toCacheModel(): Announcement = Announcement(
    id = id,
    title = title ?: "",
    content = content ?: "",
    createdAtJalali = createdAtJalali,
)
