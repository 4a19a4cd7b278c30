/*
 * Groups the StoreHolder DAO and DataStore repository as public properties for player file work.
 */
package app.settings3

import app.coredata.DoZabaneShoDataStoreRepository
import app.database.StoreHolder
import javax.inject.Inject
import localcache.LocalCache
import remoteconfig.RemoteConfig

/**
 * RemoteConfig and LocalCache arrive only as constructor parameters and are not kept as
 * properties.
 */
class VideoPlayerFilesStore @Inject constructor(
    val videoPlayerFilesDao: StoreHolder,
    val doZabaneShoDataStoreRepository: DoZabaneShoDataStoreRepository,
    remoteConfig: RemoteConfig,
    localCache: LocalCache
)
