package app.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.AppEvent
import app.event.Loading
import app.event.ValidationGate
import app.resume.ResultCollector
import app.ui.states.ItemListState
import app.ui.states.PermissionUiState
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DownloadsViewModel(
    val downloadsUseCases: DownloadsUseCases,
) : ViewModel() {

    /**
     * Initial screen state. ViewModelCallback's kind 2 branch shows content only while
     * itemListState.items is 1.
     */
    val state = MutableStateFlow(
        PermissionUiState(
            ItemListState(null, null, null, 1, null, false, false, true, null, false, false, true),
            null, false, null, false, 0, emptyList(), false, false, true, true, null, null,
        ),
    )

    /**
     * Adds the download history to each state. If either source fails, the current state is
     * emitted without history and the combined flow ends. A gap shorter than 5 seconds between
     * subscribers does not restart the upstream.
     */
    val downloads: StateFlow<PermissionUiState> =
        combine(state, downloadsUseCases.downloadHistory.get().invoke()) { current, history ->
            current.copy(downloadHistory = history)
        }
            .catch { emit(state.value) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), state.value)

    val searchState = MutableStateFlow<List<DownloadFile>?>(null)

    /**
     * onCompletion also runs on cancellation. So when sharing stops, 5 seconds after the last
     * subscriber leaves, the cached queue is reset to null.
     */
    val selection: StateFlow<List<DownloadFile>?> = searchState
        .catch { emit(null) }
        .onCompletion { searchState.value = null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), searchState.value)

    /**
     * These lambdas read eventChannel and actionChannel, which are initialized below this
     * property. They must not run before construction finishes.
     */
    val pagingData = ResultCollector(
        state.value.itemListState.items,
        ViewModelCallback(this, 2),
        { eventChannel.send(Loading) },
        { refresh() },
        { sync() },
        { actionChannel.send(OpenSettingsRequested) },
        { startCollecting() },
    )

    /**
     * Rendezvous channel: send suspends until the UI receives the event.
     */
    val eventChannel = Channel<AppEvent>()
    val events = eventChannel.receiveAsFlow()

    val actionChannel = Channel<DownloadsAction>()
    val actions = actionChannel.receiveAsFlow()

    /**
     * This only holds the coroutine that calls sync(). sync() launches its collection in
     * viewModelScope, so cancelling loadJob does not stop it.
     */
    var loadJob: Job? = null

    fun startCollecting() {
        loadJob = viewModelScope.launch {
            sync()
        }
    }

    /**
     * Loading is cleared on every path: early on the gate check, otherwise in onCompletion after
     * success, failure or cancellation.
     */
    fun refresh() {
        if (!ValidationGate.isValidated()) {
            state.update { current -> current.copy(itemListState = current.itemListState.copy(loading = false)) }
            return
        }
        // Any error becomes a Loading event. Because the send suspends, loading is cleared only
        // after that event is received.
        downloadsUseCases.getChildrenUseCase.get().invoke()
            .catch { eventChannel.send(Loading) }
            .onEach { children -> state.update { current -> current.copy(children = children) } }
            .onCompletion {
                state.update { current -> current.copy(itemListState = current.itemListState.copy(loading = false)) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each emitted queue replaces searchState, which the bulk actions below read through
     * selection.
     */
    fun sync() {
        downloadsUseCases.getDownloadQueueUseCase.get().invoke()
            .catch { eventChannel.send(Loading) }
            .onEach { queue -> searchState.value = queue }
            .onCompletion {
                state.update { current -> current.copy(itemListState = current.itemListState.copy(loading = false)) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Forwarded actions use their own coroutine so onAction never suspends on the unbuffered
     * channel. Each emission of a per-item use case re-reads the queue through sync().
     */
    fun onAction(action: DownloadsAction) {
        when (action) {
            is TabSelected -> viewModelScope.launch { actionChannel.send(action) }
            CancelRequested -> viewModelScope.launch { actionChannel.send(CancelRequested) }
            RefreshRequested -> viewModelScope.launch { actionChannel.send(RefreshRequested) }
            ClearRequested -> viewModelScope.launch { actionChannel.send(ClearRequested) }
            DeleteRequested -> viewModelScope.launch { actionChannel.send(DeleteRequested) }
            RetryRequested -> viewModelScope.launch { actionChannel.send(RetryRequested) }
            is SelectedChildChanged -> viewModelScope.launch { actionChannel.send(action) }
            ScanRequested -> refresh()
            StartCollecting -> startCollecting()
            OpenSettingsRequested -> requestPermission()
            ExportRequested -> viewModelScope.launch { actionChannel.send(ExportRequested) }
            SearchRequested -> sync()
            is ResumeDownload -> downloadsUseCases.resumeDownloadUseCase.get()
                .invoke(action.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            is PauseDownload -> downloadsUseCases.pauseDownloadUseCase.get()
                .invoke(action.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            is CancelDownload -> downloadsUseCases.cancelDownloadUseCase.get()
                .invoke(action.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            is RetryDownload -> downloadsUseCases.retryDownloadUseCase.get()
                .invoke(action.id)
                .onEach { sync() }
                .launchIn(viewModelScope)

            // Bulk actions apply to the ids of the currently listed files
            ResumeAllDownloads -> downloadsUseCases.resumeAllDownloadsUseCase.get()
                .invoke(selection.value?.map { it.id } ?: emptyList())
                .onEach { sync() }
                .launchIn(viewModelScope)

            // A null selection sends an empty id list.
            PauseAllDownloads -> downloadsUseCases.pauseAllDownloadsUseCase.get()
                .invoke(selection.value?.map { it.id } ?: emptyList())
                .onEach { sync() }
                .launchIn(viewModelScope)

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
     * Without validation, only the state is marked as requested and the content hidden; pagingData
     * is not asked.
     */
    fun requestPermission() {
        if (!ValidationGate.isValidated()) {
            state.update { current ->
                current.copy(
                    itemListState = current.itemListState.copy(permissionRequested = true, contentVisible = false),
                )
            }
            return
        }
        pagingData.request()
    }
}
