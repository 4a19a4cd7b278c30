/*
 * A UI effect pairing nullable login, daily-limit and expiry details with one cartoon file,
 * without watch time.
 */
package app.cartoon

import date.DateChecker
import app.catalog.CartoonFile

data class DownloadFarsiSubtitle(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: DateChecker?,
    val cartoonFile: CartoonFile,
) : UiEffect
