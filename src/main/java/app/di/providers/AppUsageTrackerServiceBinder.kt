/*
 * Carries one DataSyncViewModel in a read-only property and adds no behavior.
 */
package app.di.providers

import app.coredata.DataSyncViewModel

class AppUsageTrackerServiceBinder constructor(
    val appUsageTrackerService: DataSyncViewModel
)
