/*
 * Gathers every action the downloads screen and its ViewModel pass between them into one sealed
 * type. Actions with no arguments are data objects, and the rest are data classes that carry the
 * file, id, tab or flag they act on.
 */
package app.downloads2.states

import app.ui.model.TabItem
import download2.DownloadFile

/** What the downloads screen's controls ask for (the screen's own actions, from its callers). */
sealed interface DownloadsAction {
    data class ResumeDownload(val downloadFile: DownloadFile) : DownloadsAction
    data class PauseDownload(val downloadFile: DownloadFile) : DownloadsAction
    data class RetryDownload(val downloadFile: DownloadFile) : DownloadsAction
    /**
     * Cancel carries only the id, the same id the screen takes from ShowCancelDownloadDialog's
     * file.
     */
    data class CancelDownload(val downloadId: Int) : DownloadsAction
    data class ShowCancelDownloadDialog(val downloadFile: DownloadFile) : DownloadsAction
    data object DismissCancelDownloadDialog : DownloadsAction
    data object ResumeAllDownloads : DownloadsAction
    data object PauseAllDownloads : DownloadsAction
    data object CancelAllDownloads : DownloadsAction
    data object ShowCancelAllDownloadsDialog : DownloadsAction
    data object DismissCancelAllDownloadsDialog : DownloadsAction
    /**
     * The pair holds the tab's position and its item, the same shape the screen builds for
     * selectedHistoryTab.
     */
    data class SelectHistoryTab(val tab: Pair<Int, TabItem>) : DownloadsAction

    // Sent by the screen's route and permission handling (DownloadsViewModel.onAction).
    data object ScanRequested : DownloadsAction
    data object StartCollecting : DownloadsAction
    data object OpenSettingsRequested : DownloadsAction
    data object SearchRequested : DownloadsAction
    /**
     * isDailyLimitReached stays nullable because the screen passes its own nullable parameter
     * through unchanged.
     */
    data class PlayDownloadedFile(val isDailyLimitReached: Boolean?, val downloadFile: DownloadFile) : DownloadsAction
    data class StoragePermissionResult(val isGranted: Boolean) : DownloadsAction
    data class DismissPermissionKey(val permission: String) : DownloadsAction
}
