/*
 * Shows one AppEvent as a snackbar, and kind chooses which events a given screen reacts to. Every
 * call goes to ComposeComponents with the same context, scope and listener. The value is cast to
 * AppEvent first, so any other value, null included, makes the cast throw. Events a kind does not
 * handle are ignored without effect.
 */
package app.downloads

import android.content.Context
import app.event.AppEvent
import app.event.ShowLongSnackbar
import app.event.ShowShortSnackbar
import app.event.Loading
import app.ui.states.ComposeComponents
import app.ui2.SingleFlightLoader
import kotlinx.coroutines.CoroutineScope

class EventCallback(
    val context: Context,
    val scope: CoroutineScope,
    val listener: SingleFlightLoader?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 and any unlisted kind show long snackbars only. Kinds 1 and 2 behave alike and
        // add Loading as the network-unavailable snackbar. Kind 3 also shows short snackbars as
        // errors, and kind 4 shows only short ones.
        when (kind) {
   0 -> {
                val event = value as AppEvent
                val msg = event
                if (msg is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, msg.message, scope, listener)
                }
    
            }
    1 -> {
                val event = value as AppEvent
                val msg = event
                if (msg == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, scope, listener)
                } else if (msg is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, msg.message, scope, listener)
                }
    
            }
    2 -> {
                val event = value as AppEvent
                val msg = event
                if (msg == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, scope, listener)
                } else if (msg is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, msg.message, scope, listener)
                }
    
            }
    3 -> {
                val event = value as AppEvent
                val msg = event
                if (msg == Loading) {
                    ComposeComponents.showNetworkUnavailableSnackbar(context, scope, listener)
                } else if (msg is ShowShortSnackbar) {
                    ComposeComponents.showErrorSnackbar(context, msg.message, scope, listener)
                } else if (msg is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, msg.message, scope, listener)
                }
    
            }
    4 -> {
                val event = value as AppEvent
                val msg = event
                // Kind 4 ignores both Loading and long messages.
                if (msg is ShowShortSnackbar) {
                    ComposeComponents.showErrorSnackbar(context, msg.message, scope, listener)
                }
    
            }
    else -> {
                val event = value as AppEvent
                val msg = event
                if (msg is ShowLongSnackbar) {
                    ComposeComponents.showSnackbarMessage(context, msg.message, scope, listener)
                }
    
            }
        }
    }
}
