/*
 * Turns content DTOs into the cartoon details UI model. toCartoonUiModel maps each file DTO
 * through toCartoonFile and fills absent text with empty strings or a dash. It splits the files
 * into the movie or the series list by type id. mediaUrl turns relative paths into full ones for
 * every image and file link.
 */
package app.ui5

import app.catalog.CartoonFile
import app.event.UiText
import app.subscription.toFormattedNumber
import app.remote.dto.CartoonFileDto
import cartoon.details.CartoonDetails
import cartoon.details.GroupedSeasonFiles
import cartoon.details.Season
import cartoon.remote.CartoonDetailsDto
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import java.util.Locale

/**
 * Null stays null. A path that already starts with http (https too) is kept; any other path is
 * appended right after the uploads base with no separator added.
 */
private fun mediaUrl(path: String?): String? = path?.let { if (it.startsWith("http")) it else "https://media.example/uploads$it" }

/**
 * Cartoon details from GET /api/content: [likeId] / [bookmarkId] are the user's like and bookmark rows (null when
 * none). A movie's files stay in order in movieFiles; a series' files are grouped by season in seriesFiles (by season
 * order, episodes by number).
 */
fun toCartoonUiModel(dto: CartoonDetailsDto, likeId: Int?, bookmarkId: Int?): CartoonDetails {
    // A null file list maps to an empty one, so both file lists can end up empty.
    val files = dto.fileDtos.orEmpty().map { it.toCartoonFile() }
    // Any type id other than the series id is treated as a movie.
    val isSeries = dto.typeId == CartoonType.SERIES.id
    // likesCount is a trimmed number, or 0 when missing or not numeric (" 12 " gives 12). Empty
    // category or language lists, or ones with only null titles, show a dash. seriesFiles sorts by
    // season order before groupBy, which keeps keys in first-seen order, so seasons with orders 2
    // and 1 come out as 1, 2. Files with no season share a null group at order 0.
    return CartoonDetails(
        id = dto.id.toString(),
        type = if (isSeries) CartoonType.SERIES else CartoonType.MOVIE,
        title = dto.title.orEmpty(),
        titleEnglish = dto.titleEnglish.orEmpty(),
        titleFarsi = dto.titleFarsi.orEmpty(),
        posterUrl = mediaUrl(dto.posterUrl).orEmpty(),
        backdropUrl = mediaUrl(dto.backdropUrl).orEmpty(),
        imdbUrl = dto.imdbUrl,
        isLikedByUser = likeId != null,
        isBookmarkedByUser = bookmarkId != null,
        likesCount = (dto.likesCount?.trim()?.toLongOrNull() ?: 0L).toFormattedNumber(),
        description = dto.description.orEmpty(),
        productionCompany = dto.productionCompany ?: "—",
        age = dto.ageDto?.ageBadge ?: dto.ageDto?.title ?: "—",
        year = dto.yearDto?.title ?: "—",
        accent = dto.accentDto?.title ?: "—",
        categories = dto.categoryDtos?.mapNotNull { it.title }?.joinToString(separator = "، ")?.ifEmpty { null } ?: "—",
        languages = dto.languageDtos?.mapNotNull { it.title }?.joinToString(separator = " - ")?.ifEmpty { null } ?: "—",
        movieFiles = if (isSeries) emptyList() else files,
        seriesFiles = (if (isSeries) files else emptyList())
            .sortedBy { it.season?.order ?: 0 }
            .groupBy { it.season }
            .map { (season, episodes) ->
                GroupedSeasonFiles(season, episodes.sortedBy { it.episodeNumber ?: 0 }, isDownloadAllEpisodesLoading = false)
            },
        isLikeLoading = false,
        isBookmarkLoading = false,
    )
}

/**
 * Missing numbers become 0 and missing text becomes empty. The size uses Locale.US so the decimal
 * mark stays a dot; for example, 1572864 bytes gives "1.5 MB".
 */
private fun CartoonFileDto.toCartoonFile(): CartoonFile = CartoonFile(
    id = id,
    title = title.orEmpty(),
    season = seasonDto?.let { Season(it.id, it.title.orEmpty(), it.order ?: 0) },
    episodeNumber = episodeNumber,
    thumbnailUrl = mediaUrl(thumbnailUrl).orEmpty(),
    runtimeHours = runtimeHours ?: 0,
    runtimeMinutes = runtimeMinutes ?: 0,
    runtimeSeconds = runtimeSeconds ?: 0,
    language = languageDto?.title.orEmpty(),
    isFree = isFree ?: false,
    fileSize = UiText.DynamicString(String.format(Locale.US, "%.1f MB", (fileSizeInBytes ?: 0) / (1024.0 * 1024.0))),
    fileUrl = mediaUrl(fileUrl),
    originalSubtitleUrl = mediaUrl(originalSubtitleUrl),
    farsiSubtitleUrl = mediaUrl(farsiSubtitleUrl),
    isPlayLoading = false,
    isDownloadLoading = false,
    isOriginalSubtitleLoading = false,
    isFarsiSubtitleLoading = false,
)
