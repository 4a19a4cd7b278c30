/*
 * Exposes purchase history as a state flow, and collecting that flow triggers reload. reload
 * checks ValidationGate and then collects the provider's flow into mutableState. While the gate is
 * closed, reload only shows the offline error and turns loading off. Otherwise each flow start
 * clears the error and sets loading, each emission stores either data or an error text, and
 * completion turns loading off. All collection runs in viewModelScope.
 */
package purchasehistory2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.UiEvent
import app.event.ValidationGate
import app.pages.asPageUiText
import dagger.Lazy as Provider
import kotlin.time.Duration.Companion.minutes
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
import purchasehistory3.PurchaseHistoryState
import purchases.PurchaseHistoryProvider as PurchaseHistoryUseCase

class PurchaseHistoryViewModel(
    private val getPurchaseHistoryUseCase: Provider<PurchaseHistoryUseCase>
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        PurchaseHistoryState(purchaseHistory = null, errorMessage = null, isOfflineErrorVisible = false, isLoading = true)
    )
    /**
     * WhileSubscribed(2.minutes) keeps the upstream alive for two minutes after the last collector
     * leaves; onStart runs reload again whenever sharing restarts.
     */
    val state = mutableState
        .onStart { reload() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.minutes), mutableState.value)

    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    fun reload() {
        if (!ValidationGate.isValidated()) {
            mutableState.update {
                it.copy(isOfflineErrorVisible = true, isLoading = false)
            }

            return
        }

        // get() resolves the lazily provided use case, and the second call invokes it to obtain
        // the result flow.
        getPurchaseHistoryUseCase.get()()
            .onStart {
                mutableState.update { it.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true) }
            }
            .onCompletion { mutableState.update { it.copy(isLoading = false) } }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> mutableState.update { it.copy(purchaseHistory = result.data) }
                    is ErrorState -> mutableState.update { it.copy(errorMessage = result.error.asPageUiText()) }
                }
            }
            .launchIn(viewModelScope)
    }
}
