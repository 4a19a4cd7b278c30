package app.cartoon

import app.catalog.CartoonFile
import date.DateChecker

/**
 * Like DownloadFarsiSubtitle, for the file's original-language subtitle (CartoonDetailsLambda's
 * cases 2 and 5).
 */
data class DownloadOriginalSubtitle(
    val isDailyLimitReached: Boolean?,
    val isUserLoggedIn: Boolean?,
    val subscriptionExpiryDate: DateChecker?,
    val cartoonFile: CartoonFile,
) : UiEffect
