package app.coredata

import app.catalog.AppUsageLimit
import kotlin.time.Duration

/**
 * What DataSyncViewModel emits: the chosen daily limit and the time used today.
 */
data class AppTime(
    val totalUsage: AppUsageLimit,
    val countdownMillis: Duration,
)
