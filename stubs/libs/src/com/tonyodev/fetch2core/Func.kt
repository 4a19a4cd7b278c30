// Stand-in for the Fetch2 download library (not served by Maven): a callback with one result.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
