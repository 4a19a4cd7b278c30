package app.download.control

import app.coredata.DoZabaneShoDataStoreRepository
import inject.Provider
import javax.inject.Inject

/**
 * Bundles providers, not instances, of the three download dependencies.
 */
internal class DownloadUseCases @Inject constructor(
    val doZabaneShoDataStoreRepository: Provider<DoZabaneShoDataStoreRepository>,
    val fetch: Provider<Fetch>,
    val fileReader: Provider<FileReader>
)
