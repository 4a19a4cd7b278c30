/*
 * Loads a picked content Uri through the ContentResolver into a byte array, together with its MIME
 * type and a display file name. The aliases below give the same class its other names.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.catalog.AttachmentFile
import java.io.IOException

/**
 * Reads a file the user picked (a content Uri) into memory for upload as an attachment
 * (ServiceProvider id 23; the support screens know it as FileReader).
 */
class CoroutineFactory(private val context: Context) {
    /**
     * Returns null when the Uri cannot be opened. The name is the provider's display name, else
     * the Uri's last path segment.
     */
    fun readFile(uri: Uri): AttachmentFile? {
        val resolver = context.contentResolver
        val bytes = try {
            // The whole file is read into memory. A provider that returns no stream yields null,
            // as do I/O and permission failures.
            resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        } catch (e: IOException) {
            return null
        } catch (e: SecurityException) {
            return null
        }
        // An unknown type falls back to generic binary.
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        // A null or empty cursor gives no name. A Uri ending in /42 with no display name then
        // becomes "42", and one with no path segment ends as "attachment".
        val displayName = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        return AttachmentFile(
            byteArray = bytes,
            mimeType = mimeType,
            fileName = displayName ?: uri.lastPathSegment ?: "attachment",
        )
    }
}

typealias FileReader = CoroutineFactory

/** The download code's name for it (DownloadDependencies.fileReader). */
typealias AvailableState = CoroutineFactory
