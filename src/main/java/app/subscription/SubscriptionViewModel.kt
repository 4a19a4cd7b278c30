/*
 * Drives the subscription screen by seeding state from the route's transaction status, then
 * loading plans, checking discount codes and running purchases through injected use cases. Each
 * use-case flow is collected in viewModelScope and writes its results and loading flags into the
 * single _uiState, which uiState mirrors while re-checking ValidationGate on every emission.
 * One-shot signals go out on three SharedFlows. Network actions check ValidationGate first and
 * emit an event instead of calling a use case when it fails.
 */
package app.subscription

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.event.ValidationGate
import app.navigation.screens.SubscriptionScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import subscription.SubscriptionUseCases

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
	private val subscriptionUseCases: SubscriptionUseCases,
	savedStateHandle: SavedStateHandle
) : ViewModel() {

	private val _uiState: MutableStateFlow<SubscriptionUiState>
	val uiState: StateFlow<SubscriptionUiState>

	/**
	 * Built on first use, either by InitIabService or by onCleared, whose call to value creates it
	 * even if no activity was ever passed.
	 */
	private val mainPayBGLauncher: Lazy<PaywallCallbacks> = lazy {
		PaywallCallbacks(viewModel = this)
	}

	/**
	 * These event flows have no replay or buffer. Emit suspends until every current collector
	 * takes the event, and an event emitted with no collector is dropped.
	 */
	private val _paywallEvents = MutableSharedFlow<DismissEvent>()
	val paywallEvents = _paywallEvents.asSharedFlow()

	private val _purchaseEvents = MutableSharedFlow<DismissEvent>()
	val purchaseEvents = _purchaseEvents.asSharedFlow()

	private val _errorEvents = MutableSharedFlow<DismissEvent>()
	val errorEvents = _errorEvents.asSharedFlow()

	init {
		val transactionStatus = savedStateHandle.toRoute<SubscriptionScreen>().transactionStatus
		// Any status other than exactly "success" or "fail", including an empty one, maps to
		// EMPTY.
		val pageTransactionStatus = when (transactionStatus) {
			"success" -> SubscriptionScreen.TransactionStatus.SUCCESS
			"fail" -> SubscriptionScreen.TransactionStatus.FAIL
			else -> SubscriptionScreen.TransactionStatus.EMPTY
		}
		_uiState = MutableStateFlow(
			value = SubscriptionUiState(
				transactionStatus = pageTransactionStatus,
			)
		)
		// onEach ignores defaultAction's return value. Its writes feed back into _uiState, but
		// StateFlow skips equal values, so the loop settles. WhileSubscribed keeps this running
		// for five minutes after the last collector leaves.
		uiState = _uiState
			.onEach(::defaultAction)
			.stateIn(
				scope = viewModelScope,
				initialValue = _uiState.value,
				started = SharingStarted.WhileSubscribed(5.minutes),
			)
	}

	override fun onCleared() {
		mainPayBGLauncher.value.clear()
	}

	fun loadPlans() {
		// When offline, both flags are set and no request is made. Each online call starts another
		// independent collection.
		if (!ValidationGate.isValidated()) {
			_uiState.update { it.copy(shouldShowInternetError = true, isInternetAvailable = false) }
			return
		}
		subscriptionUseCases.getSubscriptionPlansUseCase.get()()
			.onEach { result ->
				_uiState.update { it.copy(subscriptionPlans = result) }
			}
			.onStart {
				_uiState.update { it.copy(isPlansLoading = true) }
			}
			.onCompletion {
				// onCompletion runs on success, error and cancellation, so the loading flag is
				// cleared in every case.
				_uiState.update { it.copy(isPlansLoading = false) }
			}
			.launchIn(viewModelScope)
	}


	fun onAction(view: SubscriptionAction) {
		when (view) {
			OnRetry -> {
				viewModelScope.launch {
					reloadUi()
				}
			}

			OnCloseClick -> {
				viewModelScope.launch {
					closeScreen()
				}
			}


			OnDismiss -> {
				viewModelScope.launch {
					dismiss()
				}
			}

			OnPurchaseClick2 -> {
				if (!ValidationGate.isValidated()) {
					// When offline, this emits on purchaseEvents, the same flow that OnDismiss
					// uses.
					viewModelScope.launch { _purchaseEvents.emit(DismissEvent) }
					return
				}
				val code = _uiState.value.paywallState.discountCodeState.value.text
				subscriptionUseCases.validateDiscountCodeUseCase.get()(code)
					.onEach { result ->
						_uiState.update {
							// The result is stored and also reprices the current plan list through
							// withDiscount.
							it.copy(discountCodeResult = result, subscriptionPlans = it.subscriptionPlans.withDiscount(result))
						}
					}
					.onStart {
						_uiState.update { it.copy(isDiscountCodeLoading = true) }
					}
					.onCompletion {
						_uiState.update { it.copy(isDiscountCodeLoading = false) }
					}
					.launchIn(viewModelScope)
			}

			is PurchaseSubscription -> {
				val selectedPlan = view.selectedPlan
				if (!ValidationGate.isValidated()) {
					// Offline purchases emit on errorEvents, the same flow that OnRetry uses.
					viewModelScope.launch { _errorEvents.emit(DismissEvent) }
					return
				}
				subscriptionUseCases.purchaseSubscriptionUseCase.get()(
					selectedPlan = selectedPlan
				)
					.onEach { result ->
						_uiState.update { it.copy(purchasingPlan = selectedPlan, purchaseResult = result) }
					}
					.onStart {
						_uiState.update { it.copy(purchasingPlan = selectedPlan) }
					}
					.onCompletion {
						_uiState.update {
							// Clears only the plan this purchase set: if purchases A and then B
							// start, A finishing sees B and leaves it alone.
							if (it.purchasingPlan == selectedPlan) it.copy(purchasingPlan = null) else it
						}
					}
					.launchIn(viewModelScope)
			}

			is DiscountCodeChanged -> {
				val newValue = view.newValue
				viewModelScope.launch {
					tariffIdChanged(newValue)
				}
			}

			is InitIabService -> {
				val activity = view.activity
				viewModelScope.launch {
					mainPayBGLauncher.value(activity)
				}
			}

			Retry -> {
				loadPlans()
			}

		}
	}

	/**
	 * Returns _uiState.value, not innerState. Online with a shown error clears it, and online
	 * without one changes nothing. Offline sets only isInternetAvailable to false and leaves
	 * shouldShowInternetError as it is.
	 */
	private fun defaultAction(
		innerState: SubscriptionUiState
	): SubscriptionUiState {
		val isNet = ValidationGate.isValidated()
		if (isNet) {
			if (_uiState.value.shouldShowInternetError)
				_uiState.update {
					it.copy(
						isInternetAvailable = isNet,
						shouldShowInternetError = false
					)
				}
		} else {
			_uiState.update {
				it.copy(
					isInternetAvailable = isNet
				)
			}
		}
		return _uiState.value
	}

	//region Callback Function
	private suspend fun closeScreen() {
		_paywallEvents.emit(DismissEvent)
	}

	private suspend fun dismiss() {
		_purchaseEvents.emit(DismissEvent)
	}

	private suspend fun tariffIdChanged(newValue: TextFieldValue) {
		val paywallState = _uiState.value.paywallState.copy(
			discountCodeState = _uiState.value.paywallState.discountCodeState.copy(
				value = newValue
			)
		)
		// Replaces only the discount code's text value and keeps the rest of paywallState. It
		// assigns value directly rather than going through update.
		_uiState.value = _uiState.value.copy(
			paywallState = paywallState
		)
	}

	private suspend fun reloadUi() {
		_errorEvents.emit(DismissEvent)
	}
	//endregion


}
