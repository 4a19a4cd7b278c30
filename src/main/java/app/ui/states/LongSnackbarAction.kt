/*
 * Dismisses any snackbar already on the host, then shows the resolved message for the long
 * duration with no action button. onAction is called only once the snackbar closes by dismissal or
 * timeout.
 */
package app.ui.states

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.event.UiText
import kotlinx.coroutines.CoroutineScope

class LongSnackbarAction(
    private val snackbarHost: SnackbarHostState,
    private val messageText: UiText,
    private val context: Context,
    private val onAction: () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        snackbarHost.currentSnackbarData?.dismiss()
        val msg = messageText.resolve(context)
        snackbarHost.showSnackbar(msg, null, duration = SnackbarDuration.Long).also {
            when (it) {
                // With no action label, the ActionPerformed case only completes the when and does
                // nothing.
                SnackbarResult.Dismissed -> onAction()
                SnackbarResult.ActionPerformed -> {}
            }
        }
    }

}
