/*
 * Tracks a daily usage allowance in an AppUsageLimitPreferences data store, which holds the chosen
 * limit, the time used today and the day of last use. Limits are stored as milliseconds and
 * matched back to AppUsageLimit entries. Used time is stored as whole milliseconds and read back
 * as a Duration flow. The last-use day is kept as a LocalDate epoch-day count. resetTodayUsage
 * writes that day and a zero usage together in one update, so the two fields change at once.
 */
package app.coredata

import androidx.datastore.core.DataStore
import app.catalog.AppUsageLimit
import app.catalog.AppUsageLimitPreferences
import kotlinx.datetime.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import app.logging.AppLogger

@OptIn(ExperimentalTime::class)
class AppUsageStore(private val dataStore: DataStore<AppUsageLimitPreferences>) {
    /**
     * Entries whose duration is null are skipped when matching, so a stored null reaches UNLIMITED
     * through the fallback. If the data store flow fails, catch prints the error and the flow
     * completes with no further values.
     */
    fun observeUsage() = dataStore.data.map { preferences ->
        // The limit is stored as its duration in ms; a missing or unknown one is UNLIMITED.
        AppUsageLimit.entries.firstOrNull {
            it.duration != null && it.duration.toMillis() == preferences.appUsageLimitDuration
        } ?: AppUsageLimit.UNLIMITED
    }.catch {
        it.printStackTrace()
    }

    suspend fun getLastUsageDate(
        timeZone: TimeZone
    ): LocalDate? = try {
        // A null lastAppUsageDate, meaning no day has been recorded, returns null. Otherwise the
        // stored Long day count is narrowed to Int for fromEpochDays.
        dataStore.data.first().lastAppUsageDate?.let {
            LocalDate.fromEpochDays(it.toInt())
        }
    } catch (e: Exception) {
        AppLogger.logger.error("Get last app usage date failed:")
        e.printStackTrace()

        Clock.System.now()
            .toLocalDateTime(timeZone).date
    }

    suspend fun resetTodayUsage(
        timeZone: TimeZone
    ) {
        try {
            // Writing the day and the zero duration in a single updateData keeps a reader from
            // seeing a new day with yesterday's usage.
            dataStore.updateData {
                it.copy(
                    lastAppUsageDate = Clock.System
                        .todayIn(timeZone).toEpochDays().toLong(),
                    dailyAppUsageDuration = Duration.ZERO.inWholeMilliseconds
                )
            }

            AppLogger.logger.debug("Today app usage reset.")
        } catch (e: Exception) {
            AppLogger.logger.error("Reset today app usage failed:")
            e.printStackTrace()
        }
    }

    suspend fun setAppUsageLimit(appUsageLimit: AppUsageLimit) {
        try {
            dataStore.updateData {
                // A limit with no duration stores null, which observeUsage reads back as
                // UNLIMITED.
                it.copy(appUsageLimitDuration = appUsageLimit.duration?.toMillis())
            }

            AppLogger.logger.debug("App usage limit edited to $appUsageLimit")
        } catch (e: Exception) {
            AppLogger.logger.error("Store app usage limit failed:")
            e.printStackTrace()
        }
    }

    suspend fun setUsedDailyLimitDuration(usedDailyLimitDuration: Duration) {
        try {
            dataStore.updateData {
                // inWholeMilliseconds drops anything below a millisecond, so 1.5 ms is stored as
                // 1.
                it.copy(dailyAppUsageDuration = usedDailyLimitDuration.inWholeMilliseconds)
            }

            AppLogger.logger.debug(
                "Used daily limit duration edited to $usedDailyLimitDuration."
            )
        } catch (e: Exception) {
            AppLogger.logger.error("Store used daily limit duration failed:")
            e.printStackTrace()
        }
    }

    /**
     * The time used today, as stored.
     */
    fun getUserDailyLimit(): Flow<Duration> = dataStore.data.map {
        it.dailyAppUsageDuration.milliseconds
    }
}
