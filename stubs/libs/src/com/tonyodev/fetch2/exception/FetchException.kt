// Stand-in for the Fetch2 download library (not served by Maven): the exception Fetch raises for a
// request it cannot take.
package com.tonyodev.fetch2.exception

open class FetchException @JvmOverloads constructor(message: String, val code: Int = 0) : RuntimeException(message)
