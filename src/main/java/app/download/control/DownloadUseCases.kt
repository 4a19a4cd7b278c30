/*
 * Bundles three javax.inject Providers so download code gets the DataStore repository, Fetch
 * client and FileReader only when it calls get().
 */
package app.download.control

import app.coredata.DoZabaneShoDataStoreRepository
import app.coroutines.FileReader
import com.tonyodev.fetch2.Fetch
import javax.inject.Provider
import javax.inject.Inject

class DownloadUseCases @Inject constructor(
    val doZabaneShoDataStoreRepository: Provider<DoZabaneShoDataStoreRepository>,
    val fetch: Provider<Fetch>,
    val fileReader: Provider<FileReader>
)
