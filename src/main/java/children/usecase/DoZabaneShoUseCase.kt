package children.usecase

import app.coredata.UserPrefsRepository

/**
 * Wraps a UserPrefsRepository and keeps it private, so callers cannot reach it directly.
 */
class DoZabaneShoUseCase(
    private val doZabaneShoDataStoreRepository: UserPrefsRepository
)
