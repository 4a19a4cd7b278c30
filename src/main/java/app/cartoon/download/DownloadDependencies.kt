package app.cartoon.download

import android.content.Context
import datastore.DataStoreRepository
import io.ktor.client.HttpClient

/**
 * Each dependency is read through get() at its point of use.
 */
class DownloadDependencies(
    val context: Context,
    val httpClient: iu.a_2<HttpClient>,
    val doZabaneShoDataStoreRepository: iu.a_2<DataStoreRepository>,
    val fetch: iu.a_2<*>,
    val fileReader: iu.a_2<*>
)
