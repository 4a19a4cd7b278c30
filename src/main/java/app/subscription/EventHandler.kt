/*
 * Turns app and screen events into view-model actions or on-screen messages, using one of six
 * fixed rule sets chosen by kind. Each call tests the event against its rule set in order and
 * carries out the first match. A match either sends a handleEvent action to eventSink, sends a
 * true boolean action through ViewModelActions, or shows a snackbar or toast built from context,
 * callbacks and launcher. Unmatched events are ignored, and every path returns Unit.
 */
package app.subscription

import android.content.Context
import app.account.AppStateViewModel
import app.account.Dismissed
import app.account.MessageReceived
import app.account.NotificationOffSelected
import app.account.NotificationOnSelected
import app.account.ResponseStatusReceived
import app.event.AppEvent
import app.event.ConfirmEvent
import app.event.Loading
import app.event.MessageEvent
import app.event.ResponseStatus
import app.event.ScreenEvent
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import app.event.UiEmptyState
import app.ui2.SingleFlightLoader
import app.helpers.ViewModelActions
import app.ui.states.ComposeComponents
import jx.CoroutineScope
import notifications2.NotificationOff
import notifications2.NotificationOn

/**
 * kind never changes, so an instance always applies one rule set; values outside 0 to 4 take the
 * last branch.
 */
class EventHandler(val eventSink: AppStateViewModel, val context: Context, val callbacks: CoroutineScope, val launcher: SingleFlightLoader, val kind: Int) : (Any?) -> Any {
    /**
     * Kinds 1, 3 and 4 cast the event to AppEvent and kind 2 casts it to ScreenEvent, so other
     * values, null included, throw there; kind 0 and the last branch never cast.
     */
    override operator fun invoke(p1: Any?): Any {
        val w = p1
        when (kind) {
            0 -> {
                // ConfirmEvent and Loading are matched by ==, while ShowLongSnackbar and
                // ShowLongToast are matched by is, which also exposes their message.
                if (w == ConfirmEvent) {
                    // Every kind but the last turns a confirm into handleBooleanAction(true,
                    // eventSink).
                    ViewModelActions.handleBooleanAction(true, eventSink)
                    return Unit
                }
                if (w == Loading) {
                    // Every kind shows the network-unavailable snackbar for Loading.
                    ComposeComponents.showNetworkUnavailableSnackbar(context, callbacks, launcher)
                    return Unit
                }
                if (w is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, w.message, callbacks, launcher)
                    return Unit
                }
                if (w is ShowLongToast) {
                    // Only kind 0 handles ShowLongToast; the other kinds ignore it.
                    ComposeComponents.showToast(context, w.message)
                    return Unit
                }
                return Unit
            }
            1 -> {
                val w2 = w as AppEvent
                // Only kind 1 forwards MessageEvent, as MessageReceived with the same message.
                if (w2 is MessageEvent) {
                    eventSink.handleEvent(MessageReceived(w2.message))
                    return Unit
                }
                if (w2 == ConfirmEvent) {
                    ViewModelActions.handleBooleanAction(true, eventSink)
                    return Unit
                }
                if (w2 == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, callbacks, launcher)
                    return Unit
                }
                if (w2 is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, w2.message, callbacks, launcher)
                    return Unit
                }
                return Unit
            }
            2 -> {
                // Kind 2 adds the notification toggles, mapping NotificationOn and NotificationOff
                // to the matching Selected actions.
                val w4 = w as ScreenEvent
                if (w4 == NotificationOn) {
                    eventSink.handleEvent(NotificationOnSelected)
                    return Unit
                }
                if (w4 == NotificationOff) {
                    eventSink.handleEvent(NotificationOffSelected)
                    return Unit
                }
                if (w4 == ConfirmEvent) {
                    ViewModelActions.handleBooleanAction(true, eventSink)
                    return Unit
                }
                if (w4 == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, callbacks, launcher)
                    return Unit
                }
                if (w4 is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, w4.message, callbacks, launcher)
                    return Unit
                }
                return Unit
            }
            3 -> {
                val w5 = w as AppEvent
                // Only kind 3 forwards ResponseStatus, as ResponseStatusReceived with its message.
                if (w5 is ResponseStatus) {
                    eventSink.handleEvent(ResponseStatusReceived(w5.message))
                    return Unit
                }
                if (w5 == ConfirmEvent) {
                    ViewModelActions.handleBooleanAction(true, eventSink)
                    return Unit
                }
                if (w5 == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, callbacks, launcher)
                    return Unit
                }
                if (w5 is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, w5.message, callbacks, launcher)
                    return Unit
                }
                return Unit
            }
            4 -> {
                // Kind 4 has only the shared confirm, Loading and snackbar rules.
                val w7 = w as AppEvent
                if (w7 == ConfirmEvent) {
                    ViewModelActions.handleBooleanAction(true, eventSink)
                    return Unit
                }
                if (w7 == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, callbacks, launcher)
                    return Unit
                }
                if (w7 is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, w7.message, callbacks, launcher)
                    return Unit
                }
                return Unit
            }
            else -> {
                // Here UiEmptyState becomes Dismissed and ConfirmEvent is ignored; any kind other
                // than 0 to 4, such as 5 or -1, lands here.
                if (w == UiEmptyState) {
                    eventSink.handleEvent(Dismissed)
                    return Unit
                }
                if (w == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, callbacks, launcher)
                    return Unit
                }
                if (w is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, w.message, callbacks, launcher)
                    return Unit
                }
                return Unit
            }
        }
    }
}
