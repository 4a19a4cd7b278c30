/*
 * Holds an optional limit, an optional last-usage date and a daily usage total, serialized by
 * AppUsageLimitPreferencesSerializer.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable(with = AppUsageLimitPreferencesSerializer::class)
data class AppUsageLimitPreferences(
    val appUsageLimitDuration: Long? = null,
    val lastAppUsageDate: Long? = null,
    val dailyAppUsageDuration: Long = 0,
)
