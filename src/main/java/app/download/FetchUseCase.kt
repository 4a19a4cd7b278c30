/*
 * Keeps a DownloadDependencies2 reference privately and declares no members of its own.
 */
package app.download

import app.cartoon.download.DownloadDependencies2

class FetchUseCase(private val fetchRepository: DownloadDependencies2)
