/*
 * A UI effect pairing nullable login, daily-limit and subscription details with one season's
 * grouped files.
 */
package app.cartoon

import date.DateChecker
import cartoon.details.GroupedSeasonFiles

data class CheckDownloadSeasonRequirements(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: DateChecker?,
    val subscriptionWatchTimeInSeconds: Long?,
    val seasonFiles: GroupedSeasonFiles,
) : UiEffect
