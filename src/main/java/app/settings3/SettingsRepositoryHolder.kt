/*
 * Exposes the injected SettingsDataStoreRepository publicly as a single constructor-built holder.
 */
package app.settings3

import app.coredata.SettingsDataStoreRepository
import javax.inject.Inject

class SettingsRepositoryHolder @Inject constructor(
    val settingsDataStoreRepository: SettingsDataStoreRepository
)
