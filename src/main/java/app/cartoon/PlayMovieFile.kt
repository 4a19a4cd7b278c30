package app.cartoon

import app.catalog.MovieFile

/**
 * Effect that plays movieFile; the nullable account fields may each be absent.
 */
internal data class PlayMovieFile(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: jz.a_2?,
    val subscriptionWatchTimeInSeconds: Long?,
    val movieFile: MovieFile,
) : UiEffect
