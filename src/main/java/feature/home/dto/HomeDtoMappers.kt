/*
 * Turns the home screen's network payloads into catalog models. Cartoon, age and language DTOs
 * each have their own mapper, and the two home payloads apply those mappers list by list. A
 * missing list becomes an empty list and a missing title an empty string, so the models never hold
 * null lists. Picture paths go through mediaUrl, which keeps a value starting with "http" and puts
 * the media prefix in front of any other.
 */
package feature.home.dto

import app.catalog.Age
import app.catalog.Cartoon
import app.catalog.Language
import home2.HomeData
import home2.LoggedInHomeData

/**
 * The home lists carry the common list item and lookup shapes of app.remote.dto; movies and series
 * are both cartoon list items.
 */
typealias MovieDto = app.remote.dto.CartoonDto
typealias SeriesDto = app.remote.dto.CartoonDto
typealias CartoonDto = app.remote.dto.CartoonDto
typealias AgeDto = app.remote.dto.AgeDto
typealias LanguageDto = app.remote.dto.LanguageDto

// Picture paths come relative to the media host, as elsewhere in the app.
private fun mediaUrl(path: String?): String? = path?.let { if (it.startsWith("http")) it else "https://media.example/uploads$it" }

/**
 * The numeric id becomes a string, and this mapper always leaves childName null.
 */
fun CartoonDto.toCartoon(): Cartoon = Cartoon(
    id = id.toString(),
    titleEnglish = titleEnglish ?: "",
    titleFarsi = titleFarsi ?: "",
    posterUrl = mediaUrl(posterUrl),
    hasSubtitle = hasSubtitle ?: false,
    ageBadge = ageBadge,
    languages = languages.orEmpty().map { it.toLanguage() },
    childName = null,
)

/**
 * With no title, both title and ageNumber are empty. A title with no digits also gives an empty
 * ageNumber.
 */
fun AgeDto.toAge(): Age = Age(
    id = id,
    title = title ?: "",
    ageBadge = ageBadge,
    // The first run of digits of the title: "3 to 6 years" gives "3".
    ageNumber = title?.let { Regex("(\\d+)").find(it)?.value } ?: "",
    imageUrl = mediaUrl(imageUrl),
)

fun LanguageDto.toLanguage(): Language = Language(id = id, title = title ?: "", imageUrl = mediaUrl(imageUrl))

/**
 * The four lists are passed by position, in the order movies, series, ages, languages.
 */
fun HomeDataDto.toHomeData(): HomeData = HomeData(
    movieDtos.orEmpty().map { it.toCartoon() },
    seriesDtos.orEmpty().map { it.toCartoon() },
    ageDtos.orEmpty().map { it.toAge() },
    languageDtos.orEmpty().map { it.toLanguage() },
)

/**
 * Same as toHomeData, with the page title first and three more lists. A missing title becomes an
 * empty string.
 */
fun LoggedInHomeDataDto.mapToModel(): LoggedInHomeData = LoggedInHomeData(
    pageTitle ?: "",
    cartoonDtos.orEmpty().map { it.toCartoon() },
    defaultMovieDtos.orEmpty().map { it.toCartoon() },
    defaultSeriesDtos.orEmpty().map { it.toCartoon() },
    defaultAgeDtos.orEmpty().map { it.toAge() },
    defaultLanguageDtos.orEmpty().map { it.toLanguage() },
)
