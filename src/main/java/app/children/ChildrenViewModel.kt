/*
 * Holds the children profile screen state and runs the use case flows that load, delete and set a
 * default child. childrenState is the one mutable state, and uiState combines it with the stored
 * child-lock and app-usage-limit flows. Loading the children starts when uiState gains a
 * collector. onAction either flips a flag directly or launches a use case flow in viewModelScope,
 * with per-child results handled by ChildActionCoroutine and loading flags reset by
 * ChildFlagUpdateCoroutine. One-off events leave through channels exposed as flows.
 */
package app.children

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.AppUsageLimit
import app.catalog.SuccessResult
import app.children.state.ChildrenProfileState
import app.event.Loading
import app.event.ValidationGate
import children.ChildrenProfileAction
import children.usecase.ChildrenUseCases
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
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
import kotlin.time.Duration.Companion.seconds

class ChildrenViewModel(
    private val childrenUseCases: ChildrenUseCases,
) : ViewModel() {

    /**
     * The state starts with isLoading true and a null children list. The per-child updates use ?.,
     * so they keep a null list null.
     */
    val childrenState = MutableStateFlow(
        ChildrenProfileState(
            isChildLockEnabled = false,
            currentAppUsageLimit = AppUsageLimit.UNLIMITED,
            children = null,
            isChildLockBottomSheetVisible = false,
            isAppUsageLimitBottomSheetVisible = false,
            errorMessage = null,
            isOfflineErrorVisible = false,
            isLoading = true,
        )
    )

    /**
     * combine emits only after all three sources have emitted once. It always overwrites the
     * child-lock and limit fields of childrenState with the stored values.
     */
    val uiState: StateFlow<ChildrenProfileState> = combine(
        childrenState,
        childrenUseCases.getIsChildLockEnabledUseCase.get()(),
        childrenUseCases.getCurrentAppUsageLimit.get()(),
    ) { state, isChildLockEnabled, appUsageLimit ->
        state.copy(
            isChildLockEnabled = isChildLockEnabled,
            currentAppUsageLimit = appUsageLimit,
        )
    }.onStart {
        // onStart runs each time sharing starts. With WhileSubscribed(5.seconds), the upstream
        // stops five seconds after the last collector leaves, so a later collector triggers a new
        // refresh.
        refreshChildren()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = childrenState.value,
    )

    /**
     * These channels are unbuffered, so send suspends until the screen collects, and trySend drops
     * the event when no collector is waiting.
     */
    val actionChannel = Channel<Any>()
    val actionFlow = actionChannel.receiveAsFlow()
    val errorChannel = Channel<Any>()
    val errorFlow = errorChannel.receiveAsFlow()
    val navigationChannel = Channel<Any>()
    val navigationFlow = navigationChannel.receiveAsFlow()
    val resultFlow = Channel<Any>().receiveAsFlow()

    fun refreshChildren() {
        if (ValidationGate.isValidated()) {
            childrenUseCases.getChildrenUseCase.get()()
                .onStart {
                    childrenState.update { it.copy(isLoading = true, isOfflineErrorVisible = false) }
                }
                .onEach { result ->
                    if (result is SuccessResult) {
                        // Only successful results replace the list; other results leave the
                        // previous children in place.
                        childrenState.update { it.copy(children = result.data) }
                    }
                }
                .onCompletion {
                    // onCompletion also runs on failure or cancellation, so isLoading is cleared
                    // however the flow ends.
                    childrenState.update { it.copy(isLoading = false) }
                }
                .launchIn(viewModelScope)
        } else {
            childrenState.update {
                it.copy(isOfflineErrorVisible = true, isLoading = false)
            }
        }
    }

    fun onAction(action: ChildrenProfileAction) {
        when (action) {
            ChildrenProfileAction.ShowChildLockBottomSheet -> viewModelScope.launch {
                childrenState.update { it.copy(isChildLockBottomSheetVisible = true) }
            }

            ChildrenProfileAction.DismissChildLockBottomSheet -> viewModelScope.launch {
                childrenState.update { it.copy(isChildLockBottomSheetVisible = false) }
            }

            ChildrenProfileAction.ShowAppUsageLimitBottomSheet -> viewModelScope.launch {
                childrenState.update { it.copy(isAppUsageLimitBottomSheetVisible = true) }
            }

            ChildrenProfileAction.DismissAppUsageLimitSheet -> viewModelScope.launch {
                childrenState.update { it.copy(isAppUsageLimitBottomSheetVisible = false) }
            }

            is ChildrenProfileAction.ConfirmEvent -> {
                // The store flow runs only once it is launched, and its emissions are ignored
                // here.
                childrenUseCases.storeIsChildLockEnabledUseCase.get()(
                    action.isChildLockEnabled,
                ).launchIn(viewModelScope)
            }

            is ChildrenProfileAction.AppUsageLimitChanged -> {
                childrenUseCases.storeAppUsageLimitUseCase.get()(
                    appUsageLimitItem = action.appUsageLimit,
                ).launchIn(viewModelScope)
            }

            ChildrenProfileAction.DismissEvent -> refreshChildren()

            is ChildrenProfileAction.SetDefaultChild -> {
                // When the gate check fails, no request is made and Loading goes to errorChannel
                // through trySend.
                if (!ValidationGate.isValidated()) {
                    errorChannel.trySend(Loading)
                    return
                }

                val childId = action.child.id
                // onStart sets isSetDefaultLoading on the chosen child before the request, and
                // ChildActionCoroutine handles each result in mode 1. Then onCompletion runs
                // ChildFlagUpdateCoroutine, which resets that flag whether the flow succeeds,
                // fails or is cancelled.
                childrenUseCases.setChildAsDefaultUseCase.get()(
                    childId = childId,
                )
                    .onStart {
                        childrenState.update { state ->
                            state.copy(children = state.children?.map { child ->
                                if (child.id == childId) child.copy(isSetDefaultLoading = true) else child
                            })
                        }
                    }
                    .onEach(ChildActionCoroutine(this, childId, 1))
                    .onCompletion(ChildFlagUpdateCoroutine(this, childId, 1))
                    .launchIn(viewModelScope)
            }

            is ChildrenProfileAction.DeleteChild -> {
                if (!ValidationGate.isValidated()) {
                    // Unlike SetDefaultChild, a failed gate check here reports on
                    // navigationChannel.
                    navigationChannel.trySend(Loading)
                    return
                }

                val childId = action.child.id
                // Delete uses the same pipeline with mode 0 and isDeleteLoading. After a
                // successful delete the child is already removed, so the completion step finds no
                // matching id and changes nothing.
                childrenUseCases.deleteChildUseCase.get()(
                    childId = childId,
                )
                    .onStart {
                        childrenState.update { state ->
                            state.copy(children = state.children?.map { child ->
                                if (child.id == childId) child.copy(isDeleteLoading = true) else child
                            })
                        }
                    }
                    .onEach(ChildActionCoroutine(this, childId, 0))
                    .onCompletion(ChildFlagUpdateCoroutine(this, childId, 0))
                    .launchIn(viewModelScope)
            }
        }
    }

}
