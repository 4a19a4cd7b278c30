/*
 * Replaces any snackbar already on the host with one that stays until the user closes it or
 * presses its action. It then reports the outcome: onShown runs after the action is pressed, and
 * onDismissed runs after a dismissal.
 */
package app.ui.states

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.event.UiText
import kotlinx.coroutines.CoroutineScope

class IndefiniteSnackbarAction(
    private val snackbarHost: SnackbarHostState,
    private val messageText: UiText,
    private val context: Context,
    private val actionText: UiText,
    private val onShown: () -> Unit,
    private val onDismissed: () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Dismissing the current snackbar first lets the new one appear at once rather than wait
        // behind an indefinite one that never times out.
        snackbarHost.currentSnackbarData?.dismiss()
        val msg = messageText.resolve(context)
        val action = actionText.resolve(context)
        // showSnackbar suspends until the snackbar closes, so neither callback runs before that.
        val result = snackbarHost.showSnackbar(msg, action, duration = SnackbarDuration.Indefinite)
        when (result) {
            SnackbarResult.Dismissed -> onDismissed()
            SnackbarResult.ActionPerformed -> onShown()
        }
    }

}
