/*
 * Keeps a single DataSyncViewModel reference as a public read-only property.
 */
package app.di.providers

import app.coredata.DataSyncViewModel

class AppUsageTrackerServiceFactory(
    val appUsageTrackerService: DataSyncViewModel
)
