/*
 * Requests the previous item; handleAction passes these fields to the play requirements check
 * before the player moves.
 */
package app.player2

import date.DateChecker

data class PlayPreviousMediaItem(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: DateChecker?,
    val subscriptionWatchTimeInSeconds: Long?
) : PlayerAction
