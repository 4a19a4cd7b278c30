/*
 * Maps the preferences flow to a login flag, where only a null token counts as logged out.
 */
package app.home.di

import app.coredata.UserPrefsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits whether a user token is stored, again on every change of the stored preferences.
 */
class IsUserLoggedInUseCase(private val dataStoreRepository: UserPrefsRepository) {
    operator fun invoke(): Flow<Boolean> = dataStoreRepository.dataStore.data.map { it.userToken != null }
}
