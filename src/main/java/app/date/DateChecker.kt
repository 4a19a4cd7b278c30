/*
 * Answers whether a stored timestamp falls on the current local day.
 */
package app.date

import java.util.Calendar

/**
 * Compares a moment, in ms since the epoch, with today in the device's time zone.
 */
class DateChecker(private val timeInMs: Long) {
    fun isToday(): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timeInMs }
        val now = Calendar.getInstance()
        // Both fields are needed: day 5 of two different years matches on DAY_OF_YEAR but not on
        // YEAR.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
