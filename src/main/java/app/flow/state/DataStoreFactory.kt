/*
 * Forwards to the DataStore library's factory with an empty migration list, so the store starts
 * from whatever the file holds.
 */
package app.flow.state

import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Adapter: DataStore's DataStoreFactory.create, for a file-backed store with one serializer. */
object DataStoreFactory {
    /**
     * With a null corruptionHandler, a corrupt file's read error reaches the store's readers.
     * DataStore allows only one active store per file in a process, so each file needs a single
     * create call.
     */
    fun <T> create(
        serializer: Serializer<T>,
        corruptionHandler: ReplaceFileCorruptionHandler<T>?,
        produceFile: () -> File,
        scope: CoroutineScope,
    ): DataStore<T> = androidx.datastore.core.DataStoreFactory.create(
        serializer = serializer,
        corruptionHandler = corruptionHandler,
        migrations = listOf(),
        scope = scope,
        produceFile = produceFile,
    )
}
