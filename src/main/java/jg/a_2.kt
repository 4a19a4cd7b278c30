package jg

import android.content.Context
import java.io.File

/** Adapter (minified library name): Fetch's storage for temporary files, in the folder [b]. */
class a_2(@JvmField val a: Context, @JvmField val b: String) {
    val dir: File get() = File(b).apply { mkdirs() }
}
