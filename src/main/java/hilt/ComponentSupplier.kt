/*
 * Builds the component for its kind on demand; f_2 calls get and keeps the result.
 */
package hilt

import android.content.Context
import app.di.AppComponent
import emoji.EmojiFontRequest

/**
 * Supplies the component selected by [kind]; kind 5 builds the application's AppComponent
 * around [owner], the application.
 */
class ComponentSupplier(private val kind: Int, private val owner: Any) {
    /**
     * Only kind 5 is handled, and owner must be a Context. Any other kind throws AssertionError.
     */
    fun get(): Any = when (kind) {
        5 -> AppComponent(EmojiFontRequest(owner as Context))
        else -> throw AssertionError(kind)
    }
}
