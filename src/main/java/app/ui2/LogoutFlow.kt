/*
 * Turns the result of a sign-out action into an ordered series of UI events sent over a channel,
 * and separately drives a press animation for a pressable element. LogoutFlow suspends on each
 * send, so collectors see SignOutStarted before any completion event or toast. Pressable2State
 * launches each animation in the scope it is given.
 */
package app.ui2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.UiEvent
import app.event.FormattedString
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import app.event.SignOutCompleted
import app.event.SignOutStarted
import app.network.errors.ConnectionException
import app.network.errors.NoInternetError
import app.network.errors.ServerError
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

internal class Pressable2State(
    private val pressAnimator: Animatable<Float, AnimationVector1D>,
    private val pressAnimationSpec: AnimationSpec<Float>,
    private val scope: CoroutineScope,
) {
    // Full size while clicked, slightly shrunk otherwise
    fun onPressed(isClicked: Boolean) {
        // Each call launches its own coroutine, and a newer animateTo on the same Animatable
        // cancels one still running, so the latest press state wins.
        scope.launch {
            pressAnimator.animateTo(
                targetValue = if (isClicked) 1.0f else 0.8f,
                animationSpec = pressAnimationSpec,
            )
        }
    }
}

internal class LogoutFlow(
    private val eventChannel: SendChannel<UiEvent>,
) {
    suspend fun invoke(actionState: CommentAction<*, *>, notifySignedOut: Boolean) {
        when (actionState) {
        is SuccessResult<*, *> -> {
            eventChannel.send(SignOutStarted)
            // When notifySignedOut is false, only SignOutStarted is sent and no toast appears.
            if (notifySignedOut) {
                eventChannel.send(SignOutCompleted)
                eventChannel.send(
                    ShowLongToast(FormattedString(R.string.core_logged_out_successfully_message))
                )
            }
        }

        is ErrorState<*, *> -> {
            // Each branch yields the same generic string resource, so the snackbar text does not
            // depend on the error kind.
            val errorMessage: FormattedString = when (actionState.error as ConnectionException) {
                NoInternetError -> FormattedString(R.string.error_something_went_wrong)
                ServerError -> FormattedString(R.string.error_something_went_wrong)
                else -> FormattedString(R.string.error_something_went_wrong)
            }
            eventChannel.send(ShowLongSnackbar(errorMessage))
        }

        else -> Unit
        }
    }
}
