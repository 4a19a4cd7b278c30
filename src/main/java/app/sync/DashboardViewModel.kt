/*
 * Holds the dashboard's screen state in one MutableStateFlow and loads default avatars and avatar
 * updates through the use cases. Update results go out through a channel as one-off events. state
 * merges uiState with the stored child lock flag. Collecting state starts getDefaultAvatars, and
 * it keeps running for two minutes after the last collector leaves. Both the avatar load and the
 * avatar update check ValidationGate first; when it fails, neither use case is called.
 */
package app.sync

import app.cartoons.asCartoonListUiText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.FormattedString
import app.event.UiEvent
import app.event.UiText
import app.event.ValidationGate
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.R
import errors.ClientAuthError
import errors.JsonConvertError
import errors.NetworkError
import errors.SerializationError
import errors.SslError
import errors.UnknownError
import dashboard.usecases.DashboardUseCases
import app.dashboard.DashboardState
import kotlin.time.Duration.Companion.minutes

class DashboardViewModel(
    val dashboardUseCases: DashboardUseCases
) : ViewModel() {

    /**
     * The arguments are positional and must follow DashboardState's constructor order.
     */
    val uiState = MutableStateFlow(
        DashboardState(false, emptyList(), null, false, false, true, false))

    /**
     * uiState with the stored child lock flag (as the decompiled combine transform,
     * ForegroundUpdater variant 2, sets it).
     */
    val state = combine(
        uiState,
        dashboardUseCases.getIsChildLockEnabledUseCase.get().invoke()
    ) { state, isChildLockEnabled ->
        state.copy(isChildLockEnabled = isChildLockEnabled)
    }.onStart {
        // Runs each time the upstream starts: on the first subscriber, and again after a
        // two-minute idle stop followed by a new subscriber.
        getDefaultAvatars()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2.minutes),
        initialValue = uiState.value
    )

    /**
     * A rendezvous channel with no buffer. trySend succeeds only while a collector is suspended on
     * eventFlow. receiveAsFlow hands each event to a single collector.
     */
    val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun getDefaultAvatars() {
        // Without validation, the offline error is shown and loading is cleared, and no request is
        // made.
        if (!ValidationGate.isValidated()) {
            uiState.update {
                it.copy(
                    isDefaultAvatarsOfflineErrorVisible = true,
                    isDefaultAvatarsLoading = false
                )
            }
            return
        }
        // Every call launches a new collection in viewModelScope, so repeated calls run in
        // parallel and each writes to uiState.
        dashboardUseCases.getDefaultAvatarsUseCase.get().invoke()
            .onStart {
                // Before the first emission, any earlier offline error is cleared and loading is
                // set to true.
                uiState.update {
                    it.copy(isDefaultAvatarsOfflineErrorVisible = false, isDefaultAvatarsLoading = true)
                }
            }
            .onCompletion { uiState.update { it.copy(isDefaultAvatarsLoading = false) } }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> uiState.update {
                        // A success replaces the avatar list and clears any old message. An
                        // ErrorState keeps the current list and only sets the message.
                        it.copy(defaultAvatars = result.data, defaultAvatarsErrorMessage = null)
                    }
                    is ErrorState -> uiState.update { it.copy(defaultAvatarsErrorMessage = result.error.asCartoonListUiText()) }
                }
            }
            .launchIn(viewModelScope)
    }

    fun onAction(action: DashboardAction) {
        when (action) {
            ShowChangeAvatarBottomSheet -> viewModelScope.launch {
                uiState.update { it.copy(isChangeAvatarBottomSheetVisible = true) }
            }
            DismissChangeAvatarBottomSheet -> viewModelScope.launch {
                uiState.update { it.copy(isChangeAvatarBottomSheetVisible = false) }
            }
            GetDefaultAvatars -> getDefaultAvatars()
            is UpdateUserAvatar -> {
                val firstName = action.firstName
                val lastName = action.lastName
                val avatarUrl = action.selectedAvatarUrl
                // When not validated, a ValidationFailed event is sent and the sheet closed without calling
                // the update use case.
                if (!ValidationGate.isValidated()) {
                    eventChannel.trySend(UiEvent.ValidationFailed)
                    viewModelScope.launch {
                        uiState.update { it.copy(isChangeAvatarBottomSheetVisible = false) }
                    }
                    return
                }
                // Each emitted result, success or error, closes the sheet and is sent as an event.
                dashboardUseCases.updateUserAvatarUseCase.get().invoke(firstName, lastName, avatarUrl)
                    .onStart { uiState.update { it.copy(isUpdateAvatarLoading = true) } }
                    .onCompletion { uiState.update { it.copy(isUpdateAvatarLoading = false) } }
                    .onEach { result ->
                        uiState.update { it.copy(isChangeAvatarBottomSheetVisible = false) }
                        // send suspends until a collector receives the result. Until then the flow
                        // stays paused and isUpdateAvatarLoading stays true.
                        eventChannel.send(result)
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

}
