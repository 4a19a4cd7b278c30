/*
 * Exposes the absolute path of the public Downloads directory, read once.
 */
package app.security

import android.os.Environment

object StoragePaths {
    val downloadsPath: String = Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .absolutePath
}
