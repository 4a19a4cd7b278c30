/*
 * Holds one cartoon download-history entry; poster, thumbnail, language and child name may be
 * null.
 */
package download2

data class DownloadHistoryCartoon(
    val id: String,
    val cartoonId: String,
    val title: String,
    val fileTitle: String,
    val posterUrl: String?,
    val thumbnailUrl: String?,
    val hasSubtitle: Boolean,
    val languageTitle: String?,
    val childName: String?,
)
