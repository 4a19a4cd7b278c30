package app.downloads2.states

import app.catalog.Child
import download2.DownloadFile
import download2.DownloadHistoryCartoon

/**
 * The downloads screen's state as its pages read it. [children] gives the history filter tabs,
 * [selectedChild] the one whose download history is shown (null: all children).
 */
data class DownloadsState(
    val isLoading: Boolean = false,
    val isActionInProgress: Boolean = false,
    val historyState: DownloadsHistoryState = DownloadsHistoryState(),
    val downloadHistory: List<DownloadHistoryCartoon> = emptyList(),
    val children: List<Child>? = null,
    val selectedChild: Child? = null,
    val permissionRequestCount: Int = 0,
    val isPermissionRequested: Boolean = false,
    val isContentVisible: Boolean = true,
)

/** The finished downloads page: the files downloaded on this device. */
data class DownloadsHistoryState(
    val isLoading: Boolean = false,
    val isActionInProgress: Boolean = false,
    val downloadHistory: List<DownloadFile> = emptyList(),
)
