package mappers

import app.catalog.Cartoon
import app.catalog.Language
import favorites.remote.FavoriteCartoonDto

// Picture paths come relative to the media host, as elsewhere in the app.
private fun mediaUrl(path: String?): String? = path?.let { if (it.startsWith("http")) it else "https://media.example/uploads$it" }

/** A bookmarked cartoon of the favorites list: its id is the cartoon's (content_id); a language carries only its key. */
fun FavoriteCartoonDto.toUserModel(): Cartoon = Cartoon(
    id = cartoonId,
    titleEnglish = title.orEmpty(),
    titleFarsi = title.orEmpty(),
    posterUrl = mediaUrl(posterUrl),
    hasSubtitle = hasSubtitle ?: false,
    ageBadge = ageBadge ?: ageDto?.ageBadge,
    languages = languages.orEmpty().filterNotNull().map { Language(id = it.languageKey, title = it.languageKey, imageUrl = null) },
    childName = childName,
)
