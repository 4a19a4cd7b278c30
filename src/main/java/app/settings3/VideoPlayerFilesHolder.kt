/*
 * Pairs the StoreHolder DAO with the repository whose default child id scopes watched-time
 * removal.
 */
package app.settings3

import app.coredata.DoZabaneShoDataStoreRepository
import app.database.StoreHolder
import javax.inject.Inject

class VideoPlayerFilesHolder @Inject constructor(
    val videoPlayerFilesDao: StoreHolder,
    val doZabaneShoDataStoreRepository: DoZabaneShoDataStoreRepository
)
