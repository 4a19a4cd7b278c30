/*
 * Exposes the DataSyncViewModel it was built with as a read-only property.
 */
package app.di.providers

import app.coredata.DataSyncViewModel

class AppUsageTrackerServiceProvider(
    val appUsageTrackerService: DataSyncViewModel
)
