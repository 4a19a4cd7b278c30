/*
 * Wraps the constructor-injected SettingsDataStoreRepository as a module-internal dependency
 * object.
 */
package app.settings3

import app.coredata.SettingsDataStoreRepository
import javax.inject.Inject

internal class SettingsRepositoryWrapper @Inject constructor(
    val settingsDataStoreRepository: SettingsDataStoreRepository
)
