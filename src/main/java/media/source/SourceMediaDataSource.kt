/*
 * Adapts an okio FileHandle to Android's MediaDataSource by forwarding size queries, positional
 * reads and close directly to the handle.
 */
package media.source

import android.media.MediaDataSource
import okio.FileHandle

class SourceMediaDataSource(private val source: FileHandle) : MediaDataSource() {
    override fun close() {
        source.close()
    }

    override fun getSize(): Long = source.size()

    override fun readAt(
        position: Long,
        buffer: ByteArray,
        offset: Int,
        size: Int
    ): Int {
        return source.read(position, buffer, offset, size)
    }
}
