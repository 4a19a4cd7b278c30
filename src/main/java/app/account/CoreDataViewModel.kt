/*
 * Keeps the core-data screen state in wrappedCollector and exposes it as dataProvider, which
 * starts in viewModelScope with the current value. load() either sets the offline error and clears
 * loading when ValidationGate refuses, or runs a CoreDataLoader flow through result actions in
 * viewModelScope.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flowutil.BlockFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import loaders.CoreDataLoader
import app.state.CoreDataState
import app.di.providers.CoreDataRepositoryProvider as CoreDataUseCase
import app.event.ValidationGate
import app.ui2.SuspendWorker

class CoreDataViewModel(
    private val getCoreDataUseCase: dagger.Lazy<CoreDataUseCase>
) : ViewModel() {
    val wrappedCollector: MutableStateFlow<CoreDataState> = MutableStateFlow(
        CoreDataState(null, null, false, true)
    )

    val dataProvider: StateFlow<CoreDataState> = mx.r(
        wrappedCollector,
        RefreshStateAction(this, null, 0)
    ).stateIn(viewModelScope, mx.u0_2.a, wrappedCollector.value)

    fun load() {
        if (!ValidationGate.isValidated()) {
            // Without validation the state is marked blocked and loading stops.
            var current: CoreDataState
            // Retries the compare-and-set until no other writer has changed the state in between,
            // so a concurrent update is not lost.
            do {
                current = wrappedCollector.value
            } while (!wrappedCollector.compareAndSet(current, current.copy(
                isOfflineErrorVisible = true,
                isLoading = false
            )))
            return
        }

        // The repository is requested only after validation passes, so it is not requested while
        // the state is blocked.
        val coreDataUseCase = getCoreDataUseCase.get()
        val coreDataFlow = BlockFlow(CoreDataLoader(coreDataUseCase, null, 19))
        val actionFlow1 = mx.r(coreDataFlow, RefreshStateAction(this, null, 1))
        val actionFlow2 = mx.r(actionFlow1, CoreDataResultAction(this, null), 3)
        // Each call starts a separate collection and cancels no earlier one; all of them stop when
        // viewModelScope is cancelled.
        mx.p_2(actionFlow2, SuspendWorker(this, null, 1)).launchIn(viewModelScope)
    }
}
