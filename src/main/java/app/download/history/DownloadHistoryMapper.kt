/*
 * Maps a download-history DTO to the DownloadHistoryCartoon model, replacing missing titles and
 * the subtitle flag with defaults and turning the poster and thumbnail paths into full URLs under
 * one fixed media base.
 */
package app.download.history

import download2.DownloadHistoryCartoon

// Moved out of r3/ScreenComponentsKt.kt (a grab-bag that stays out of the build), with the
// constructor's parameter names mended to DownloadHistoryCartoon's.
fun DownloadHistoryCartoonDto.toProfileModel(): DownloadHistoryCartoon {
    val baseUrl = "https://media.example/uploads"
    // A null title or file title becomes an empty string, so neither field of the model is ever
    // null.
    val cartoonTitle = title ?: ""
    val cartoonFileTitle = fileTitle ?: ""
    // The path is joined without a separator, so a relative path needs its own leading "/". A
    // missing path stays null.
    val posterUrl = posterUrl?.let { baseUrl + it }
    // The thumbnail path is joined the same way, e.g. "/t.jpg" is appended straight onto the base.
    val thumbnailUrl = thumbnailUrl?.let { baseUrl + it }
    // A missing subtitle flag counts as no subtitle.
    val cartoonHasSubtitle = hasSubtitle ?: false
    // id, cartoonId, languageTitle and childName are copied through unchanged.
    return DownloadHistoryCartoon(
        id = id,
        cartoonId = cartoonId,
        title = cartoonTitle,
        fileTitle = cartoonFileTitle,
        posterUrl = posterUrl,
        thumbnailUrl = thumbnailUrl,
        hasSubtitle = cartoonHasSubtitle,
        languageTitle = languageTitle,
        childName = childName
    )
}
