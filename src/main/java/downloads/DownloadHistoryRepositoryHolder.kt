/*
 * Wraps one DownloadDependencies instance as a property, adding no behavior.
 */
package downloads

import app.download.control.DownloadDependencies

class DownloadHistoryRepositoryHolder(
    val downloadHistoryRepository: DownloadDependencies,
)
