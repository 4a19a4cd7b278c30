/*
 * A UI effect pairing nullable login, daily-limit and subscription details, including watch time,
 * with the single cartoon file involved.
 */
package app.cartoon

import date.DateChecker
import app.catalog.CartoonFile

data class DownloadCartoonFile(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: DateChecker?,
    val subscriptionWatchTimeInSeconds: Long?,
    val cartoonFile: CartoonFile,
) : UiEffect
