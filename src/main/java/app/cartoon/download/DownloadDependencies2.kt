package app.cartoon.download

import app.coredata.DataStoreRepository
import javax.inject.Provider

/**
 * Providers defer creating each dependency until get() is called.
 */
class DownloadDependencies2(
    val doZabaneShoDataStoreRepository: Provider<DataStoreRepository>,
    val fetch: Provider<FetchLibrary>,
    val fileReader: Provider<FileProvider>
)
