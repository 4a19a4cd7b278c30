package app.download

import app.coredata.DataStoreRepository

/**
 * Provider class for `do Zabane Sho` DataStore repository
 */
class DoZabaneShoProvider(
    val doZabaneShoDataStoreRepository: DataStoreRepository,
)
