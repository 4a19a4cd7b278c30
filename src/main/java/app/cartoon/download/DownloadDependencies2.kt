/*
 * Groups the providers that AddToDownloadQueue resolves with get() only after it has a non-blank
 * URL.
 */
package app.cartoon.download

import app.coredata.DataStoreRepository
import app.coroutines.FileReader
import com.tonyodev.fetch2.Fetch
import javax.inject.Provider

class DownloadDependencies2(
    val doZabaneShoDataStoreRepository: Provider<DataStoreRepository>,
    val fetch: Provider<Fetch>,
    val fileReader: Provider<FileReader>
)
