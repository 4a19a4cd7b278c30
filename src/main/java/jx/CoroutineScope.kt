/*
 * Keeps the library's type name and its factory under this package.
 */
package jx

import kotlin.coroutines.CoroutineContext

/** Adapter (minified library name): kotlinx.coroutines' CoroutineScope, the type and its factory. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/**
 * Same-named factory, so callers write CoroutineScope(context) just as with the library.
 */
fun CoroutineScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
