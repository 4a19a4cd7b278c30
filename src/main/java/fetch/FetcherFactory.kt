/*
 * Chooses, by a fixed type code, how incoming image data becomes a SourceMapper. Codes 0, 2, 3, 4
 * and 7 cast the data to a media source, bitmap, byte array, byte buffer or drawable, and always
 * wrap it. The other codes treat the data as an ImageRequest and return a source only when its
 * scheme (and, for code 8, its path) fits; otherwise they return null. The data must already be of
 * the type the code expects, or the cast throws ClassCastException.
 */
package fetch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaDataSource
import app.io.ContentSource
import app.io.SourceFactory
import app.io.SourceMapper
import app.io.UriSource
import image.ImageRequest
import image.Options
import image.UriUtils
import java.nio.ByteBuffer
import request.ClientAuthError

/** Builds the source for the kind of data selected by [type]; the trailing number passed on picks the source's variant. */
class FetcherFactory(val type: Int) : SourceFactory {

    /**
     * The authenticator is handed on to whichever source is built.
     */
    override fun create(data: Any, authenticator: ClientAuthError, options: Options): SourceMapper? =
        when(type) {
            0 -> NullableByteBuffer(
                data as MediaDataSource,
                authenticator,
                0
            )
            // A file request whose first path segment is android_asset matches here. Code 8
            // returns null for that same request, so such requests go only to this branch.
            1 -> if ((data as ImageRequest).scheme == "file" && UriUtils.pathSegments(data).firstOrNull() == "android_asset") {
                UriSource(data, authenticator, 0)
            } else {
                null
            }
            2 -> NullableByteBuffer(
                data as Bitmap,
                authenticator,
                1
            )
            3 -> NullableByteBuffer(
                data as ByteArray,
                authenticator,
                2
            )
            4 -> NullableByteBuffer(
                data as ByteBuffer,
                authenticator,
                3
            )
            5 -> if ((data as ImageRequest).scheme == "content") {
                ContentSource(data, authenticator)
            } else {
                null
            }
            6 -> if ((data as ImageRequest).scheme == "data") {
                UriSource(data, authenticator, 1)
            } else {
                null
            }
            7 -> NullableByteBuffer(
                data as Drawable,
                authenticator,
                4
            )
            // A request with no scheme but a path also matches; a null path always yields null.
            8 -> if (((data as ImageRequest).scheme == null || data.scheme == "file") && data.path != null) {
                if (data.scheme == "file" && UriUtils.pathSegments(data).firstOrNull() == "android_asset") {
                    null
                } else {
                    UriSource(data, authenticator, 2)
                }
            } else {
                null
            }
            9 -> if ((data as ImageRequest).scheme == "jar:file") {
                UriSource(data, authenticator, 3)
            } else {
                null
            }
            else -> if ((data as ImageRequest).scheme == "android.resource") {
                UriSource(
                    data,
                    authenticator, 4
                )
            } else {
                null
            }
        }
}
