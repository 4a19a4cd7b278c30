package app.cartoon.download

import android.content.Context
import app.coredata.DataStoreRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each dependency is read through get() at its point of use.
 */
class DownloadDependencies(
    @JvmField val context: Context,
    val httpClient: iu.a_2<HttpClient>,
    val doZabaneShoDataStoreRepository: iu.a_2<DataStoreRepository>,
    val fetch: iu.a_2<*>,
    val fileReader: iu.a_2<*>
) {
    suspend fun downloadSeasonFiles(cartoonId: String?): Boolean = suspendCoroutine { cont ->
        CoroutineScope(Dispatchers.IO).launch { downloadEpisodes(cartoonId?.replace("/", ""), cont, this@DownloadDependencies, 1000L) }
    }
}
