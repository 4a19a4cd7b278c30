/*
 * Groups three untyped providers; consumers resolve each one and cast it where they use it.
 */
package app.download.control

import javax.inject.Provider

class DownloadDependencies(
    val dataStoreRepository: Provider<*>,
    val fetch: Provider<*>,
    val fileReader: Provider<*>,
)
