package app.di.providers

import app.coredata.UserPrefsRepository

/**
 * Holds the user preferences repository; AppStateViewModel reads its data store through it.
 */
class PreferenceStoreProvider(@JvmField val dataStoreRepository: UserPrefsRepository)
