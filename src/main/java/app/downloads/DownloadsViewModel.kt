/*
 * Keeps the downloads screen state in one MutableStateFlow and drives it from the use cases in
 * DownloadsUseCases. startCollecting or a SearchRequested action runs sync. sync subscribes to the
 * download queue, moves completed files into the history state and puts the rest in searchState.
 * selection mirrors that list for the bulk actions, and downloads merges the state with the
 * per-child history. Each single or bulk download action calls sync again on every result, so the
 * list follows the backend. Dialog, playback and permission-key actions are sent back to the UI
 * through actions, and queue or children failures are reported through events as Loading.
 */
package app.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.AppEvent
import app.event.Loading
import app.catalog.SuccessResult
import app.downloads2.states.DownloadsAction
import app.downloads2.states.DownloadsAction.CancelAllDownloads
import app.downloads2.states.DownloadsAction.CancelDownload
import app.downloads2.states.DownloadsAction.DismissCancelAllDownloadsDialog
import app.downloads2.states.DownloadsAction.DismissCancelDownloadDialog
import app.downloads2.states.DownloadsAction.DismissPermissionKey
import app.downloads2.states.DownloadsAction.OpenSettingsRequested
import app.downloads2.states.DownloadsAction.PauseAllDownloads
import app.downloads2.states.DownloadsAction.PauseDownload
import app.downloads2.states.DownloadsAction.PlayDownloadedFile
import app.downloads2.states.DownloadsAction.ResumeAllDownloads
import app.downloads2.states.DownloadsAction.ResumeDownload
import app.downloads2.states.DownloadsAction.RetryDownload
import app.downloads2.states.DownloadsAction.ScanRequested
import app.downloads2.states.DownloadsAction.SearchRequested
import app.downloads2.states.DownloadsAction.SelectHistoryTab
import app.downloads2.states.DownloadsAction.ShowCancelAllDownloadsDialog
import app.downloads2.states.DownloadsAction.ShowCancelDownloadDialog
import app.downloads2.states.DownloadsAction.StartCollecting
import app.downloads2.states.DownloadsAction.StoragePermissionResult
import app.downloads2.states.DownloadsState
import app.event.ValidationGate
import ag.DownloadStatus
import download2.DownloadFile
import downloads.DownloadsUseCases
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every collection runs in viewModelScope, so it stops when the ViewModel is cleared. Each use
 * case is taken with get() at the moment it is needed, not once at construction.
 */
class DownloadsViewModel(
    val downloadsUseCases: DownloadsUseCases,
) : ViewModel() {

    /**
     * Initial screen state: loading until the first queue arrives.
     */
    val state = MutableStateFlow(DownloadsState(isLoading = true))

    /**
     * Adds the download history of the selected child (of all children when none is) to each
     * state; a new selection asks the backend again. If either source fails, the current state is
     * emitted without history and the combined flow ends. A gap shorter than 5 seconds between
     * subscribers does not restart the upstream.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val downloads: StateFlow<DownloadsState> =
        combine(
            state,
            state.map { it.selectedChild }.distinctUntilChanged()
                .flatMapLatest { downloadsUseCases.getWatchAndDownloadHistoryUseCase.get().invoke(it) },
        ) { current, history ->
            current.copy(downloadHistory = history)
        }
            .catch { emit(state.value) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), state.value)

    /**
     * Holds the files that are not yet completed from the latest queue emission, as filled by
     * sync. It is null until the first emission and becomes null again when selection stops.
     */
    val searchState = MutableStateFlow<List<DownloadFile>?>(null)

    /**
     * onCompletion also runs on cancellation. So when sharing stops, once the ViewModel is
     * cleared, the cached queue is reset to null.
     */
    val selection: StateFlow<List<DownloadFile>?> = searchState
        .catch { emit(null) }
        .onCompletion { searchState.value = null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, searchState.value)

    /**
     * This is a rendezvous channel, so send suspends until the screen collects. In refresh and
     * sync, onCompletion runs after the catch block, so isLoading is cleared only once the Loading
     * event has been received.
     */
    val eventChannel = Channel<AppEvent>()
    /**
     * receiveAsFlow hands each event to a single collector, and an event is not replayed to a
     * later subscriber.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * Carries actions the screen must carry out itself, such as dialogs, playback and the
     * permission key, instead of putting them into state.
     */
    val actionChannel = Channel<DownloadsAction>()
    val actions = actionChannel.receiveAsFlow()

    /**
     * sync() only launches the queue collection and returns, so this job ends almost at once; the
     * running collection is held in syncJob.
     */
    var loadJob: Job? = null

    /** The one collection of the queue; a new sync() replaces it. */
    var syncJob: Job? = null

    fun startCollecting() {
        loadJob = viewModelScope.launch {
            sync()
        }
    }

    /**
     * Loads the children list when ValidationGate allows it; otherwise it only clears the loading
     * flag.
     */
    fun refresh() {
        if (!ValidationGate.isValidated()) {
            state.update { current -> current.copy(isLoading = false) }
            return
        }
        // A result that is not a SuccessResult sets children to null. With children null,
        // SelectHistoryTab then resolves every tab to no child.
        downloadsUseCases.getChildrenUseCase.get().invoke()
            .catch { eventChannel.send(Loading) }
            .onEach { children -> state.update { current -> current.copy(children = (children as? SuccessResult)?.data) } }
            .onCompletion {
                // onCompletion runs after a normal end, after a caught failure and on
                // cancellation, so the loading flag is cleared in every case.
                state.update { current -> current.copy(isLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each emitted queue replaces searchState, which the bulk actions below read through
     * selection; its finished files go to the history page. Cancelling the previous collection
     * first keeps a single queue subscription.
     */
    fun sync() {
        // Without this cancel, each action's sync() would add one more queue collector writing to
        // the same state.
        syncJob?.cancel()
        syncJob = downloadsUseCases.getDownloadQueueUseCase.get().invoke()
            .catch { eventChannel.send(Loading) }
            .onEach { downloads ->
                val (finished, queue) = downloads.partition { it.status == DownloadStatus.COMPLETED }
                // Example: an emission with statuses COMPLETED, another status, COMPLETED gives
                // two history files and a one-item queue. An empty emission empties both lists.
                searchState.value = queue
                // isLoading is cleared here as well, so loading ends with the first emission
                // rather than only when the flow completes.
                state.update { current ->
                    current.copy(isLoading = false, historyState = current.historyState.copy(downloadHistory = finished))
                }
            }
            .onCompletion {
                // Also runs when the next sync() cancels this job.
                state.update { current -> current.copy(isLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    fun onAction(action: DownloadsAction) {
        // For SelectHistoryTab, tab 2 gives children[1]. Tab 0 gives getOrNull(-1), and a tab past
        // the end also gives null, so selectedChild becomes null and downloads asks for the
        // history of all children.
        when (action) {
            // The history filter's first tab is "all", so tab n is child n - 1.
            is SelectHistoryTab -> state.update { it.copy(selectedChild = it.children?.getOrNull(action.tab.first - 1)) }
            is ShowCancelDownloadDialog -> viewModelScope.launch { actionChannel.send(action) }
            // Dialog open and close actions change no state here; they are only forwarded for the
            // screen to handle.
            DismissCancelDownloadDialog -> viewModelScope.launch { actionChannel.send(DismissCancelDownloadDialog) }
            ShowCancelAllDownloadsDialog -> viewModelScope.launch { actionChannel.send(ShowCancelAllDownloadsDialog) }
            DismissCancelAllDownloadsDialog -> viewModelScope.launch { actionChannel.send(DismissCancelAllDownloadsDialog) }
            // A scan reloads the children, not the queue.
            ScanRequested -> refresh()
            StartCollecting -> startCollecting()
            OpenSettingsRequested -> requestPermission()
            // Restarts the queue subscription through sync.
            SearchRequested -> sync()
            is ResumeDownload -> downloadsUseCases.resumeDownloadUseCase.get()
                .invoke(action.downloadFile.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            is PauseDownload -> downloadsUseCases.pauseDownloadUseCase.get()
                .invoke(action.downloadFile.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            is CancelDownload -> downloadsUseCases.cancelDownloadUseCase.get()
                .invoke(action.downloadId)
                .onEach { sync() }
                .launchIn(viewModelScope)

            is RetryDownload -> downloadsUseCases.retryDownloadUseCase.get()
                .invoke(action.downloadFile.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            // Bulk actions apply to the ids of the currently listed files
            ResumeAllDownloads -> downloadsUseCases.resumeAllDownloadsUseCase.get()
                .invoke(selection.value?.map { it.id } ?: emptyList())
                .onEach { sync() }
                .launchIn(viewModelScope)

            // With no queue yet, selection.value is null and the use case gets an empty id list.
            // After a queue of three unfinished files, it gets those three ids.
            PauseAllDownloads -> downloadsUseCases.pauseAllDownloadsUseCase.get()
                .invoke(selection.value?.map { it.id } ?: emptyList())
                .onEach { sync() }
                .launchIn(viewModelScope)

            // Every emission of a bulk use case restarts the queue collection through sync(),
            // which cancels the previous one.
            CancelAllDownloads -> downloadsUseCases.cancelAllDownloadsUseCase.get()
                .invoke(selection.value?.map { it.id } ?: emptyList())
                .onEach { sync() }
                .launchIn(viewModelScope)

            is PlayDownloadedFile -> downloadsUseCases.checkPlayDownloadedFileRequirementsUseCase.get()
                .invoke(action.downloadFile, action.isDailyLimitReached)
                .onEach { actionChannel.send(action) }
                .launchIn(viewModelScope)

            is StoragePermissionResult -> viewModelScope.launch { if (action.isGranted) refresh() }
            is DismissPermissionKey -> downloadsUseCases.storeReadExternalStoragePermissionCountUseCase.get()
                .invoke(state.value.permissionRequestCount + 1)
                .onCompletion { actionChannel.send(action) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Without validation, only the state is marked as requested and the content hidden; the
     * children are not asked.
     */
    fun requestPermission() {
        if (!ValidationGate.isValidated()) {
            state.update { current ->
                current.copy(
                    isPermissionRequested = true, isContentVisible = false,
                )
            }
            return
        }
        // When validated, loads the children just as ScanRequested does.
        refresh()
    }
}
