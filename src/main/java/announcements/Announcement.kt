package announcements

/**
 * One notice of the announcements list: its title, text and the Jalali date it was made.
 */
data class Announcement(
    val id: String,
    val title: String,
    val content: String,
    val createdAtJalali: String,
)
