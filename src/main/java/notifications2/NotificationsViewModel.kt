/*
 * Owns the notifications screen state, loads it page by page through a ResultCollector and handles
 * user actions. Subscribing to uiState calls retry. The collector's last lambda cancels the
 * running job, resets state to page 1 and starts loading again. Both mark-as-read actions must
 * pass ValidationGate, then run their use-case flows in viewModelScope with loading flags set
 * around them.
 */
package notifications2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Loading
import app.event.ValidationGate
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.catalog.SuccessResult
import app.resume.ResultCollector
import notifications3.NotificationsState
import notification.Notification
import app.notifications2.NotificationsUseCases
import kotlin.time.Duration.Companion.seconds

class NotificationsViewModel(private val useCases: NotificationsUseCases) : ViewModel() {

    /**
     * Public because NotificationEffectHandler writes it too. update retries on contention, so
     * concurrent writers don't lose each other's changes.
     */
    val state = MutableStateFlow(NotificationsState())

    private var refreshJob: Job? = null
    /**
     * onStart calls retry when sharing starts: on the first subscriber, and again only after all
     * subscribers have been gone for more than 30 seconds. It can read resultCollector, declared
     * below, because collection can only begin after construction has finished.
     */
    val uiState = state.onStart { retry() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(30.seconds),
        initialValue = state.value
    )

    /**
     * The lambdas, in order, set the first-page loader, fetch a page, compute currentPage + 1,
     * pass errors to NotificationEffectHandler, append a loaded page, and reset then reload. page
     * and nextPage are cast to Int, so any other type throws.
     */
    private val resultCollector: ResultCollector = ResultCollector(
        state.value.currentPage,
        { isLoading -> state.update { it.copy(isFirstPageLoading = isLoading) } },
        { page -> useCases.getNotificationsUseCase.get()(page as Int) },
        { state.value.currentPage + 1 },
        { error -> NotificationEffectHandler(this@NotificationsViewModel).handleImageState(error) },
        { notifications, nextPage ->
            @Suppress("UNCHECKED_CAST")
            notifications as List<Notification>
            // For example, 20 loaded plus 20 fetched gives 40; a later empty page keeps the 40 and
            // sets isEndReached.
            state.update {
                // Appends the page to what is loaded; a null list counts as empty and duplicates
                // are kept. An empty page ends the list.
                it.copy(
                    notifications = it.notifications.orEmpty() + notifications,
                    currentPage = nextPage as Int,
                    isEndReached = notifications.isEmpty(),
                )
            }
        },
        {
            // Cancels the running load so only one runs at a time, then starts again from the
            // first page.
            refreshJob?.cancel()
            // notifications returns to null rather than empty, so mark-as-read updates, which map
            // with ?., change nothing until a page arrives.
            state.update {
                it.copy(
                    notifications = null,
                    currentPage = 1,
                    firstPageErrorMessage = null,
                    isFirstPageOfflineErrorVisible = false,
                    isFirstPageListEmptyErrorVisible = false,
                    isFirstPageLoading = true,
                    pageErrorMessage = null,
                    isPageLoading = false,
                    isEndReached = false,
                )
            }
            // Stored so that the next refresh can cancel it.
            refreshJob = viewModelScope.launch { resultCollector.collect() }
        },
    )

    /**
     * Rendezvous channel: send suspends until a collector receives, and receiveAsFlow hands each
     * event to a single collector with no replay.
     */
    val paginationEventChannel = Channel<Any>()
    val paginationEvent = paginationEventChannel.receiveAsFlow()

    val errorChannel = Channel<Any>()
    val errorEvent = errorChannel.receiveAsFlow()


    fun dispatch(action: NotificationAction) {
        when (action) {
            RetryAction -> {
                retry()
            }

            // Starts loading from the current state without the refresh lambda's reset; the job is
            // stored for a later refresh to cancel.
            ScreenOpenedAction -> {
                refreshJob = viewModelScope.launch {
                    resultCollector.collect()
                }
            }

            is MarkNotificationAsRead -> {
                // No request is made unless ValidationGate passes. trySend never suspends, so
                // Loading arrives only if a collector is already waiting.
                if (!ValidationGate.isValidated()) {
                    errorChannel.trySend(Loading)
                } else {
                    // Every loaded item with this id changes, duplicates included. Only a
                    // SuccessResult marks it read, and onCompletion clears its loader after
                    // success, failure or cancellation.
                    useCases.markNotificationAsReadUseCase.get()(action.notificationId)
                        .onStart {
                            state.update { currentState ->
                                currentState.copy(
                                    notifications = currentState.notifications?.map {
                                        if (it.id == action.notificationId) it.copy(isMarkAsReadLoading = true) else it
                                    }
                                )
                            }
                        }
                        .onEach { result ->
                            if (result is SuccessResult) {
                                state.update { currentState ->
                                    currentState.copy(
                                        notifications = currentState.notifications?.map {
                                            if (it.id == action.notificationId) it.copy(isRead = true) else it
                                        }
                                    )
                                }
                            }
                        }
                        .onCompletion {
                            state.update { currentState ->
                                currentState.copy(
                                    notifications = currentState.notifications?.map {
                                        if (it.id == action.notificationId) it.copy(isMarkAsReadLoading = false) else it
                                    }
                                )
                            }
                        }
                        .launchIn(viewModelScope)
                }
            }

            ClearAllAction -> {
                if (!ValidationGate.isValidated()) {
                    errorChannel.trySend(Loading)
                } else {
                    // Each result goes to a new NotificationEffectHandler. onCompletion clears
                    // isMarkAllAsReadLoading even when the flow fails or is cancelled.
                    useCases.markAllNotificationsAsReadUseCase.get()()
                        .onStart { state.update { it.copy(isMarkAllAsReadLoading = true) } }
                        .onEach { NotificationEffectHandler(this@NotificationsViewModel).handleMarkAllAsReadResult(it) }
                        .onCompletion { state.update { it.copy(isMarkAllAsReadLoading = false) } }
                        .launchIn(viewModelScope)
                }
            }
        }
    }

    fun retry() {
        if (ValidationGate.isValidated().not()) {
            // When ValidationGate is not validated, the offline error replaces the first-page
            // loader and no load starts.
            state.update { it.copy(isFirstPageOfflineErrorVisible = true, isFirstPageLoading = false) }
        } else {
            resultCollector.retry()
        }
    }
}
