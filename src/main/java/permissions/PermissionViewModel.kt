/*
 * Holds permission and app-update state. It copies the stored notification refusal count into that
 * state and loads update info when state is first collected. Actions dismiss or reload the update
 * info, count notification refusals, and queue or remove the notification permission dialog.
 * Counts are saved through the store use case.
 */
package permissions

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.SuccessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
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

    /**
     * Positional arguments must follow BaseState's constructor order. The count starts at 0 until
     * the stored value arrives.
     */
    val uiState = MutableStateFlow(BaseState(0, emptyList(), false, null, true))

    /**
     * The count flow's values are written into uiState as they come. State waits for its first
     * emission and then follows uiState.
     */
    val state = combine(
        uiState,
        baseUseCases.getNotificationPermissionCountUseCase.get().invoke()
            .onEach { count -> uiState.update { it.copy(notificationPermissionCount = count) } }
    ) { state, _ ->
        state
    }.onStart {
        // Reloads update info on the first subscriber, and again after a five-minute idle stop
        // followed by a new subscriber.
        loadPermissions()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.minutes),
        initialValue = uiState.value
    )

    /**
     * Every call launches a new version check; isAppUpdateInfoLoading is true from start until
     * that collection completes. A failed check shows nothing.
     */
    fun loadPermissions() {
        baseUseCases.getAppUpdateInfoUseCase.get().invoke()
            .onStart { uiState.update { it.copy(isAppUpdateInfoLoading = true) } }
            .onCompletion { uiState.update { it.copy(isAppUpdateInfoLoading = false) } }
            .onEach { result ->
                if (result is SuccessResult) uiState.update { it.copy(appUpdateInfo = result.data) }
            }
            .launchIn(viewModelScope)
    }

    fun onAction(action: PermissionAction) {
        when (action) {
            // Clears the update info until the next load sets it again.
            DismissAppUpdate -> viewModelScope.launch {
                uiState.update { it.copy(appUpdateInfo = null) }
            }
            LoadPermissions -> loadPermissions()
            is NotificationPermissionChange -> {
                val isGranted = action.isGranted
                viewModelScope.launch {
                    // Reads the count as it stands when the coroutine runs. For example: count 0
                    // stores 1; count 1 or 2 queues the dialog; count 3 or more, or an already
                    // queued dialog, does nothing.
                    val current = uiState.value
                    val count = current.notificationPermissionCount
                    // A refusal after the first one (count 1 or 2) queues the permission dialog
                    // once; the first refusal is only counted. A granted permission changes
                    // nothing.
                    if (!isGranted && count in 1..2 &&
                        !current.permissionDialogQueue.contains(Manifest.permission.POST_NOTIFICATIONS)
                    ) {
                        uiState.update {
                            // Replaces the queue with a single-entry list rather than appending to
                            // it.
                            it.copy(
                                permissionDialogQueue = listOf(Manifest.permission.POST_NOTIFICATIONS),
                                isPermissionDialogVisible = true
                            )
                        }
                    } else if (!isGranted && uiState.value.notificationPermissionCount == 0) {
                        baseUseCases.storeNotificationPermissionCountUseCase.get()
                            .invoke(uiState.value.notificationPermissionCount + 1)
                            .launchIn(viewModelScope)
                    }
                }
            }
            is DismissPermissionDialog -> {
                val permission = action.permission
                // Dismissing saves the count plus one, for example 1 becomes 2. The queue changes
                // only once the store flow emits, so if it emits nothing the dialog stays visible.
                baseUseCases.storeNotificationPermissionCountUseCase.get()
                    .invoke(uiState.value.notificationPermissionCount + 1)
                    .onEach {
                        // Removes every queued copy of this permission and hides the dialog.
                        uiState.update {
                            it.copy(
                                permissionDialogQueue = it.permissionDialogQueue.filter { queued -> queued != permission },
                                isPermissionDialogVisible = false
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }
}
