/*
 * Holds one AppUsageStore, exposed as a public read-only property.
 */
package app.di.providers

import app.coredata.AppUsageStore

class AppUsageLimitRepositoryProvider(val appUsageLimitDataStoreRepository: AppUsageStore)
