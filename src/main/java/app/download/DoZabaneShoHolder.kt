package app.download

import app.coredata.DataStoreRepository

/**
 * Holder class for `do Zabane Sho` DataStore repository
 */

class DoZabaneShoHolder(
    val doZabaneShoDataStoreRepository: DataStoreRepository,
)
