/*
 * Gives module-internal callers the SettingsDataStoreRepository injected at construction time.
 */
package app.settings3

import app.coredata.SettingsDataStoreRepository
import javax.inject.Inject

internal class SettingsStoreFactory @Inject constructor(
    val settingsDataStoreRepository: SettingsDataStoreRepository
)
