package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.event.Validator
import app.event.Loading
import dashboard.usecases.DashboardUseCases
import app.dashboard.DashboardState
import kotlin.time.Duration.Companion.minutes

class DashboardViewModel(
    val dashboardUseCases: DashboardUseCases
) : ViewModel() {

    val uiState = MutableStateFlow(
        DashboardState(false, emptyList(), null, false, false, true, false))

    /**
     * The profile flow's values are ignored. State waits for its first emission and then mirrors
     * uiState.
     */
    val state = combine(
        uiState,
        dashboardUseCases.getUserProfileUseCase.get().invoke()
    ) { state, _ ->
        state
    }.onStart {
        // Reloads default avatars each time collection restarts after the 2-minute timeout.
        getDefaultAvatars()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2.minutes),
        initialValue = uiState.value
    )

    /**
     * Rendezvous channel: trySend succeeds only while a collector is waiting, so events sent with
     * no collector are dropped.
     */
    val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun getDefaultAvatars() {
        // When not validated, the offline error is shown, loading is cleared and the use case is
        // never called.
        if (!Validator.isValidated()) {
            uiState.update {
                it.copy(
                    isDefaultAvatarsOfflineErrorVisible = true,
                    isDefaultAvatarsLoading = false
                )
            }
            return
        }
        dashboardUseCases.getDefaultAvatarsUseCase.get().invoke()
            .onStart {
                // The offline error is cleared only when a fetch actually starts.
                uiState.update {
                    it.copy(isDefaultAvatarsOfflineErrorVisible = false, isDefaultAvatarsLoading = true)
                }
            }
            .onCompletion { uiState.update { it.copy(isDefaultAvatarsLoading = false) } }
            .onEach { defaultAvatars -> uiState.update { it.copy(defaultAvatars = defaultAvatars) } }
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
                // When not validated, a Loading event is sent and the sheet closed without calling
                // the update use case.
                if (!Validator.isValidated()) {
                    eventChannel.trySend(Loading)
                    viewModelScope.launch {
                        uiState.update { it.copy(isChangeAvatarBottomSheetVisible = false) }
                    }
                    return
                }
                dashboardUseCases.updateUserAvatarUseCase.get().invoke(firstName, lastName, avatarUrl)
                    .onStart { uiState.update { it.copy(isUpdateAvatarLoading = true) } }
                    .onCompletion { uiState.update { it.copy(isUpdateAvatarLoading = false) } }
                    .onEach { uiState.update { it.copy(isChangeAvatarBottomSheetVisible = false) } }
                    .launchIn(viewModelScope)
            }
        }
    }
}
