/*
 * Keeps a SettingsDataStoreRepository from injection in a read-only, module-internal property.
 */
package app.settings3

import app.coredata.SettingsDataStoreRepository
import javax.inject.Inject

internal class SettingsStoreHolder @Inject constructor(
    val settingsDataStoreRepository: SettingsDataStoreRepository
)
