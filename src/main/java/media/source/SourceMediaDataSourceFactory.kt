/*
 * Declares MediaDataSource as its produced type, reports buffer size 0, and builds SourceFactory
 * with 0.
 */
package media.source

import android.media.MediaDataSource
import app.io.SourceFactory
import fetch.DataSourceFactory

class SourceMediaDataSourceFactory : DataSourceFactory {
    override fun type() = MediaDataSource::class

    override fun getBufferSize(): Int = 0

    override fun create() = SourceFactory(0)
}
