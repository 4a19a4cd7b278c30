/*
 * A UiEffect that carries a CartoonFile to play, plus nullable login, daily-limit and subscription
 * values.
 */
package app.cartoon

import app.catalog.CartoonFile

internal data class PlayMovieFile(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: jz.a_2?,
    val subscriptionWatchTimeInSeconds: Long?,
    val movieFile: CartoonFile,
) : UiEffect
