/*
 * Keeps an AppSettingsStore reference exposed as a read-only property.
 */
package app.di.providers

import app.coredata.AppSettingsStore

class SettingsStoreProvider(val settingsDataStoreRepository: AppSettingsStore)
