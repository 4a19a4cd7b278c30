/*
 * Holds one AppSettingsStore as a public read-only property.
 */
package app.di.providers

import app.coredata.AppSettingsStore

class SettingsRepositoryProvider(val settingsDataStoreRepository: AppSettingsStore)
