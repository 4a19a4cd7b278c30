package fetching

import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Status
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** True while any download of this Fetch is still queued or downloading; the data-transfer services poll it. */
suspend fun Fetch.awaitFlush(): Boolean = suspendCancellableCoroutine { continuation ->
    getDownloads { downloads ->
        continuation.resume(downloads.any { it.status == Status.QUEUED || it.status == Status.DOWNLOADING })
    }
}
