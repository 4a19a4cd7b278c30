/*
 * Supplies its injected SettingsDataStoreRepository through one property to code inside this
 * module.
 */
package app.settings3

import app.coredata.SettingsDataStoreRepository
import javax.inject.Inject

internal class SettingsStoreProvider @Inject constructor(
    val settingsDataStoreRepository: SettingsDataStoreRepository
)
