/*
 * Handles the outcome of a CommentAction for one cartoon on behalf of VideoPlayerViewModel. A
 * success launches a stream from the view model's stream provider, and an error is routed to a
 * snackbar, message, dialog or player close. The busy flag chosen by variant is cleared on every
 * path except a launched stream, which leaves it untouched.
 */
package app.player2

import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.measurement.a4_2

import app.catalog.CartoonFile
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.ShowLongSnackbar
import app.event.ValidationFailed
import app.event.isStreamAllowed
import app.network.errors.CloseAction
import app.network.errors.FailureAction
import app.network.errors.OpenAction
import app.network.errors.RequestFailure
import app.network.errors.SaveAction
import app.network.errors.ShareAction

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

// variant 0 and any other value select which busy flag of the player state is cleared
// and which handler variant is attached to the stream
class EventCollector(
    private val viewModel: VideoPlayerViewModel,
    private val cartoon: CartoonFile,
    private val variant: Int
) {

    suspend operator fun invoke(result: CommentAction) {
        when (result) {
            is SuccessResult -> {
                val state = viewModel.state
                // When streaming is not allowed, the busy flag is cleared here because the early
                // return skips the reset at the end.
                if (!isStreamAllowed()) {
                    viewModel.events.trySend(ValidationFailed)
                    state.update {
                        if (variant == 0) it.copy(isExporting = false) else it.copy(isPreparing = false)
                    }
                    return
                }
                // The stream is built from the source current at this moment, so later state
                // changes do not redirect it.
                val stream = viewModel.dependencies.cartoonStreamProvider.get()
                    .stream(state.value.source, cartoon)
                // Both handlers receive the same variant, so they work with the same busy flag.
                mx.p_2(
                    mx.r(stream, StreamUpdateHandler(viewModel, null, variant), 3),
                    StreamErrorHandler(viewModel, null, variant)
                ).launchIn(viewModel.viewModelScope)
                // Returning leaves the busy flag set while the launched stream runs.
                return
            }
            is ErrorState -> {
                viewModel.resetProgress()
                // The cast throws if the error is not a FailureAction, and then the flag reset
                // below never runs.
                when (val error = result.error as FailureAction) {
                    RequestFailure -> viewModel.events.send(ShowLongSnackbar(a4_2.o(error)))
                    CloseAction -> viewModel.closePlayer()
                    OpenAction -> viewModel.showErrorMessage(a4_2.o(error))
                    SaveAction -> viewModel.showErrorDialog(a4_2.o(error))
                    ShareAction -> viewModel.showErrorDialog(a4_2.o(error))
                }
            }
        }
        // Reached only after an error, so the busy flag is cleared once handling ends.
        viewModel.state.update {
            if (variant == 0) it.copy(isExporting = false) else it.copy(isPreparing = false)
        }
    }
}
