package permissions

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.usecases.BaseUseCases
import app.basestate.BaseState
import kotlin.time.Duration.Companion.minutes

class PermissionViewModel(
    val baseUseCases: BaseUseCases
) : ViewModel() {

    val uiState = MutableStateFlow(BaseState(0, emptyList(), false, null, true))

    /**
     * The permissions flow's values are ignored. State waits for its first emission and then
     * follows uiState.
     */
    val state = combine(
        uiState,
        baseUseCases.notificationPermissionCountUseCase.get().permissionsDataStoreRepository.getPermissions()
    ) { state, _ ->
        state
    }.onStart {
        // Runs each time collection starts again, including after the 5-minute WhileSubscribed
        // timeout has stopped upstream.
        loadPermissions()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.minutes),
        initialValue = uiState.value
    )

    /**
     * Every call launches a new collection; isLoading is true from start until that collection
     * completes.
     */
    fun loadPermissions() {
        baseUseCases.loadPermissionsUseCase.get().invoke()
            .onStart { uiState.update { it.copy(isLoading = true) } }
            .onCompletion { uiState.update { it.copy(isLoading = false) } }
            .onEach { permissions -> uiState.update { it.copy(permissionDialogQueue = permissions) } }
            .launchIn(viewModelScope)
    }

    fun onAction(action: PermissionAction) {
        when (action) {
            DismissAppUpdate -> viewModelScope.launch {
                uiState.update { it.copy(isAppUpdateDialogVisible = false) }
            }
            LoadPermissions -> loadPermissions()
            is NotificationPermissionChange -> {
                val shouldShowPermissionDialog = action.shouldShowPermissionDialog
                viewModelScope.launch {
                    if (shouldShowPermissionDialog) {
                        uiState.update {
                            // List plus element appends, so repeated true results can queue
                            // POST_NOTIFICATIONS more than once.
                            it.copy(permissionDialogQueue = it.permissionDialogQueue + Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }
            }
            is DismissPermissionDialog -> {
                val permission = action.permission
                // The count is read when the action arrives; a stored count of 2 writes 3.
                baseUseCases.storeNotificationPermissionCountUseCase.get()
                    .invoke(uiState.value.notificationPermissionCount + 1)
                    .onEach {
                        // List minus element removes only the first occurrence, so one dismissal
                        // clears one queued copy.
                        uiState.update { it.copy(permissionDialogQueue = it.permissionDialogQueue - permission) }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }
}
