/*
 * A UiEffect with the same nullable values as PlayMovieFile but no file.
 */
package app.cartoon

internal data class PlayMovieHeaderFile(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: jz.a_2?,
    val subscriptionWatchTimeInSeconds: Long?,
) : UiEffect
