/*
 * Holds lazily provided dependencies for downloading and turns the download routine, which reports
 * through a continuation, into a suspending call that returns its Boolean result.
 */
package app.cartoon.download

import android.content.Context
import app.coredata.DataStoreRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadDependencies(
    @JvmField val context: Context,
    val httpClient: dagger.Lazy<HttpClient>,
    val doZabaneShoDataStoreRepository: dagger.Lazy<DataStoreRepository>,
    val fetch: dagger.Lazy<*>,
    val fileReader: dagger.Lazy<*>
) {
    /**
     * Strips slashes from the id and runs downloadEpisodes on a new IO scope with a 1000 ms gap
     * between episodes.
     */
    suspend fun downloadSeasonFiles(cartoonId: String?): Boolean = suspendCoroutine { cont ->
        CoroutineScope(Dispatchers.IO).launch { downloadEpisodes(cartoonId?.replace("/", ""), cont, this@DownloadDependencies, 1000L) }
    }
}
