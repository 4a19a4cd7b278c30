/*
 * Draws the downloads screen from the state passed in, keeping only the pager position and the two
 * cancel dialogs' visibility as local Compose state. Button presses go through a wrapper that
 * closes a dialog on confirm and then forwards to onAction, while the actions flow carries the
 * ViewModel's replies back in to open dialogs or navigate. On first composition the screen asks
 * for a scan and then starts collecting. The empty state replaces the pager only when nothing is
 * loading and every source of downloads is empty.
 */
package app.downloads2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.downloads2.states.DownloadsAction
import app.downloads2.states.DownloadsState
import app.downloads2.states.DownloadsTab
import app.ui.model.TabItem
import ag.DownloadStatus
import download2.DownloadFile
import download2.DownloadHistoryCartoon
import kotlinx.coroutines.flow.Flow

/**
 * The downloads tab: the queue and history pages under their tabs, the backend's download history
 * of the selected child above the history page, and the cancel dialogs. The ViewModel sends back
 * through [actions] what only the screen does: showing and hiding the dialogs, and opening the
 * player once a downloaded file may play.
 *
 * @param downloads The queue (null until it is first read).
 */
@Composable
fun DownloadsScreen(
    state: DownloadsState,
    downloads: List<DownloadFile>?,
    isDailyLimitReached: Boolean?,
    actions: Flow<DownloadsAction>,
    modifier: Modifier = Modifier,
    onAction: (DownloadsAction) -> Unit,
    onNavigateToCartoonScreen: (DownloadHistoryCartoon) -> Unit,
    onNavigateToVideoPlayerScreen: (DownloadFile) -> Unit,
) {
    // The page count follows the DownloadsTab enum, and page 1 is the page treated as history
    // further down.
    val pagerState = rememberPagerState { DownloadsTab.entries.size }
    // Id of the file waiting for cancel confirmation; it stays null until ShowCancelDownloadDialog
    // arrives.
    var cancelDownloadId by remember { mutableStateOf<Int?>(null) }
    var isCancelAllVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition;
    // the scan is requested before collecting starts.
    LaunchedEffect(Unit) {
        onAction(DownloadsAction.ScanRequested)
        onAction(DownloadsAction.StartCollecting)
    }
    // Collection restarts if a different flow instance is passed; actions not matched below are
    // ignored here.
    LaunchedEffect(actions) {
        actions.collect { action ->
            when (action) {
                is DownloadsAction.ShowCancelDownloadDialog -> cancelDownloadId = action.downloadFile.id
                DownloadsAction.DismissCancelDownloadDialog -> cancelDownloadId = null
                DownloadsAction.ShowCancelAllDownloadsDialog -> isCancelAllVisible = true
                DownloadsAction.DismissCancelAllDownloadsDialog -> isCancelAllVisible = false
                is DownloadsAction.PlayDownloadedFile -> onNavigateToVideoPlayerScreen(action.downloadFile)
                else -> Unit
            }
        }
    }
    // A confirmed cancel closes its dialog.
    val onScreenAction: (DownloadsAction) -> Unit = { action ->
        if (action is DownloadsAction.CancelDownload) cancelDownloadId = null
        if (action == DownloadsAction.CancelAllDownloads) isCancelAllVisible = false
        onAction(action)
    }
    val children = state.children

    Column(modifier = modifier.fillMaxSize()) {
        // The selected history tab pairs a position with the child's TabItem: the child's list
        // index plus one, so the third child gives 3, and a selected child missing from the list
        // gives no selection.
        DownloadsTabs(
            selectedPage = pagerState.currentPage,
            pagerState = pagerState,
            isTabsVisible = true,
            isHistoryFilterHidden = false,
            historyTabs = children?.map { TabItem(it.id, it.fullName) },
            selectedHistoryTab = state.selectedChild?.let { child ->
                children?.indexOf(child)?.takeIf { it >= 0 }?.let { index -> index + 1 to TabItem(child.id, child.fullName) }
            },
            onAction = onScreenAction,
        )
        // The card row shows only while the pager is on page 1 and the history holds at least one
        // cartoon.
        if (pagerState.currentPage == 1 && state.downloadHistory.isNotEmpty()) {
            LazyRow(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)) {
                items(state.downloadHistory) { cartoon ->
                    CartoonCard(cartoon = cartoon, modifier = Modifier.width(160.dp), onClick = { onNavigateToCartoonScreen(cartoon) })
                }
            }
        }
        // Needs loading finished and all three lists empty: the queue (null counts as empty), the
        // history state's list and the selected child's history.
        if (!state.isLoading && downloads.isNullOrEmpty() && state.historyState.downloadHistory.isEmpty() && state.downloadHistory.isEmpty()) {
            DownloadsEmptyState()
        } else {
            // isAllPaused is true only for a non-empty queue in which every file is PAUSED. A tap
            // on a file does not call onNavigateToCartoonScreen; it sends PlayDownloadedFile
            // carrying the daily-limit flag, and the player opens only when that action comes back
            // through actions.
            DownloadsPager(
                pagerState = pagerState,
                state = state,
                downloads = downloads,
                isUserScrollEnabled = true,
                isAllPaused = !downloads.isNullOrEmpty() && downloads.all { it.status == DownloadStatus.PAUSED },
                modifier = Modifier.weight(1f),
                onAction = onScreenAction,
                onNavigateToCartoonScreen = { file -> onScreenAction(DownloadsAction.PlayDownloadedFile(isDailyLimitReached, file)) },
            )
        }
    }
    // Both dialogs sit outside the Column and are composed on every pass, receiving the current id
    // and flag.
    CancelDownloadDialog(downloadId = cancelDownloadId, onAction = onScreenAction)
    CancelAllDownloadsDialog(isVisible = isCancelAllVisible, onAction = onScreenAction)
}
