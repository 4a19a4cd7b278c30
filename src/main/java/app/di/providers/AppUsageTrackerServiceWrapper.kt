/*
 * Holds a DataSyncViewModel unchanged in a public read-only property.
 */
package app.di.providers

import app.coredata.DataSyncViewModel

class AppUsageTrackerServiceWrapper constructor(
    val appUsageTrackerService: DataSyncViewModel
)
