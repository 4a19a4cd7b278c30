/*
 * Holds an untyped provider that callers cast to Fetch each time they use it.
 */
package app.download.control

import javax.inject.Provider

class FetchHolder(
    val fetch: Provider<*>,
)
