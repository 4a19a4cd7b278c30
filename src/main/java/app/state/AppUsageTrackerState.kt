/*
 * Holds whether the daily limit and the over-usage limit are reached.
 */
package app.state

data class AppUsageTrackerState(
    val isDailyLimitReached: Boolean?,
    val isOverUsageLimitReached: Boolean
)
