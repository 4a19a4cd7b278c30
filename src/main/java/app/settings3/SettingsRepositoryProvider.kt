/*
 * Carries one injected SettingsDataStoreRepository, visible only inside this module.
 */
package app.settings3

import app.coredata.SettingsDataStoreRepository
import javax.inject.Inject

internal class SettingsRepositoryProvider @Inject constructor(
    val settingsDataStoreRepository: SettingsDataStoreRepository
)
