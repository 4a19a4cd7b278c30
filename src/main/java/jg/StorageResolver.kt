/*
 * Holds the context and the path of the temporary folder.
 */
package jg

import android.content.Context
import java.io.File

/** Adapter (minified library name): Fetch's storage for temporary files, in the folder [tempDir]. */
class StorageResolver(@JvmField val context: Context, @JvmField val tempDir: String) {
    /**
     * Each read returns a new File and calls mkdirs, which creates the folder and its parents when
     * they are absent.
     */
    val dir: File get() = File(tempDir).apply { mkdirs() }
}
