/*
 * Data for the dialog about a file that is already downloaded, with an optional file URL.
 */
package app.cartoon.state

import app.event.UiText

data class FileAlreadyDownloadedDialogState(
    val message: UiText,
    val fileUrl: String?,
    val isFileFree: Boolean,
    val incrementalNumber: Int
)
