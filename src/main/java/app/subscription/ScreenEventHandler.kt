/*
 * Acts as one of two callbacks picked by kind, and each casts the seven untyped constructor slots
 * to the types it needs. Kind 0 reacts to subscription screen events with snackbars, a toast, a
 * browser link, an InitIabService action, a purchase-in-progress flag, or dismiss and confirm
 * actions, and it always returns Unit. Any other kind returns the content transition between two
 * navigation entries, carrying a float per entry id in a shared map.
 */
package app.subscription

import android.app.Activity
import android.content.Context
import app.account.AppStateViewModel
import app.account.Dismissed
import app.action.ActionDispatcher
import app.event.ConfirmEvent
import app.event.Loading
import app.event.ScreenEvent
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import app.event.UiEmptyState
import app.helpers.AppUtils
import app.ui2.SingleFlightLoader
import app.helpers.ViewModelActions
import app.ui.states.ComposeComponents
import app.profile.MutableState
import app.profile.SnapshotMutableState
import jx.CoroutineScope
import app.navigation3.NavBackStackEntry
import l8.LocaleFormatter
import s.MutableObjectFloatMap
import u.AnimatedContentTransitionScope
import u.ContentTransform
import u.EnterTransition
import u.ExitTransition
import u.SizeTransform
import u.togetherWith

/**
 * For kind 0, flag may be null; every other slot, in either kind, throws on its cast if null or of
 * another type.
 */
class ScreenEventHandler(val context: Any?, val state: Any?, val stateFlow: Any?, val dispatcher: Any?, val viewModel: Any?, val activityRef: Any?, val flag: Any?, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any {
        val w = p1
        when (kind) {
            0 -> {
                val shownLook = context as Context
                val callbacks = state as CoroutineScope
                val launcher = stateFlow as SingleFlightLoader
                val eventSink = dispatcher as AppStateViewModel
                val self = viewModel as SubscriptionViewModel
                val activity = activityRef as Activity
                val screenState = flag as ScreenState?
                val w2 = w as ScreenEvent
                if (w2 is ShowActionSnackbar) {
                    // Builds an ActionDispatcher of kind 2 over the context and this event, and
                    // passes it with two null arguments to showSnackbarWithAction.
                    ComposeComponents.showSnackbarWithAction(shownLook, null, null, callbacks, launcher, ActionDispatcher(2, shownLook, w2))
                    return Unit
                }
                if (w2 == UiEmptyState) {
                    eventSink.handleEvent(Dismissed)
                    return Unit
                }
                if (w2 is OpenPaymentUrlInBrowser) {
                    AppUtils.openExternalLink(shownLook, w2.paymentUrl)
                    return Unit
                }
                if (w2 == RequestIabInit) {
                    // The captured Activity goes to the view model inside InitIabService through
                    // onAction.
                    self.onAction(InitIabService(activity))
                    return Unit
                }
                if (w2 is StartPurchase) {
                    // Without a screen state the event is consumed and nothing changes.
                    if (screenState != null) {
                        val purchaseHandler = self.purchaseHandler.value
                        // The state is reached through the handler's owner rather than self, so it
                        // is that owner's SubscriptionViewModel that changes.
                        val uiState = (purchaseHandler.owner.viewModel as SubscriptionViewModel).uiState
                        // Retries until the state flow accepts the updated copy
                        while (true) {
                            val current = uiState.value
                            // copy keeps every other field of the value just read, so only
                            // isPurchaseInProgress flips to true.
                            if (uiState.compareAndSet(current, current.copy(isPurchaseInProgress = true))) break
                        }
                    }
                    return Unit
                }
                if (w2 == ConfirmEvent) {
                    ViewModelActions.handleBooleanAction(true, eventSink)
                    return Unit
                }
                if (w2 == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(shownLook, callbacks, launcher)
                    return Unit
                }
                if (w2 is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(shownLook, w2.message, callbacks, launcher)
                    return Unit
                }
                if (w2 is ShowLongToast) {
                    ComposeComponents.showToast(shownLook, w2.message)
                    return Unit
                }
                return Unit
            }
            else -> {
                // source maps entry ids to a float carried from one transition to the next, and
                // the three function slots supply the enter, exit and size parts.
                val source = context as MutableObjectFloatMap<String>
                val navigatorState = state as LocaleFormatter
                val keepAndStore = stateFlow as (Any?) -> Any?
                val transform = dispatcher as (Any?) -> Any?
                val keepIndexes = viewModel as (Any?) -> Any?
                val store = activityRef as MutableState<*>
                val reversed = flag as SnapshotMutableState<*>
                val op = w as AnimatedContentTransitionScope<*>
                // Only an outgoing entry still listed in store gets a real transform; otherwise
                // both enter and exit are None.
                val keepOps = if ((store.value as List<*>).contains(op.initialState)) {
                    val index = (op.initialState as NavBackStackEntry).id
                    val keyIndex = source.findKeyIndex(index)
                    // A negative findKeyIndex means the id is new, so its value starts at 0 and
                    // that 0 is stored.
                    var iBitLengthIncInt = if (keyIndex >= 0) source.values[keyIndex] else 0.0f.also { source.set(index, it) }
                    // Example: moving from new entry a to b stores 0 for a and 1 for b; going back
                    // from b with reverseDirection or reversed true stores 0 for a. Equal ids keep
                    // the value unchanged.
                    if ((op.targetState as NavBackStackEntry).id != (op.initialState as NavBackStackEntry).id) {
                        if ((navigatorState.reverseDirection.value as Boolean) || (reversed.value as Boolean)) iBitLengthIncInt -= 1.0f else iBitLengthIncInt = iBitLengthIncInt + 1.0f
                    }
                    source.set((op.targetState as NavBackStackEntry).id, iBitLengthIncInt)
                    // The float is the third ContentTransform argument; a null from keepIndexes
                    // leaves the size part null, while wrong enter or exit types throw.
                    ContentTransform(
                        keepAndStore.invoke(op) as EnterTransition,
                        transform.invoke(op) as ExitTransition,
                        iBitLengthIncInt,
                        keepIndexes.invoke(op) as SizeTransform?
                    )
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
                return keepOps
            }
        }
    }
}
