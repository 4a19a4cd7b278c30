/*
 * Continues a player action once a result arrives, in one of two modes chosen by caseId. Any
 * caseId other than 0 handles the first step. On success it either sends Loading when
 * ValidationGate is not validated, or streams the cartoon and maps each emission into a new
 * caseId-0 instance. On failure it shows a snackbar, closes the screen or opens an episode view.
 * The caseId-0 mode handles the stream result: on success it starts observing pages from the
 * current file's index, and on error it shows a snackbar. Except on the two success paths that
 * stream or observe, each path ends by clearing this file's loading flags in cartoonState through
 * a compare-and-set loop.
 */
package app.cartoon

import androidx.lifecycle.viewModelScope
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.MovieFile
import app.catalog.SuccessResult
import app.event.Loading
import app.event.ShowLongSnackbar
import app.event.ValidationGate
import app.network.errors.CloseAction
import app.network.errors.FailureAction
import app.network.errors.HttpFailure
import app.network.errors.OpenAction
import app.network.errors.RequestFailure
import app.network.errors.SaveAction
import app.network.errors.ShareAction
import app.ui.errors.AppUtils.mapNetworkError
import app.ui5.ComposeHelpers.toSummary
import app.cartoon.state.CartoonState
import com.google.android.gms.internal.measurement.a4_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

internal class PlayerActionContinuation(
    private val caseId: Int,
    private val viewModel: EditorViewModel,
    private val file: MovieFile,
    private val files: List<MovieFile>,
) {

    suspend operator fun invoke(value: CommentAction<*>) {
        val stateFlow = viewModel.cartoonState
        // Mode 0 is the instance built in the streaming branch below. Its value is therefore the
        // outcome of streamCartoon.
        if (caseId == 0) {
            when (value) {
                is SuccessResult -> {
                    val files = files
                    // Stays 0 when no item shares this file's id, and takes the last match if
                    // several do. For example, with ids [5, 7, 9] and file id 7, index1 becomes 1
                    // and three summaries are built.
                    var index1 = 0
                    val summaries =
                        ArrayList<CartoonSummary>()
                    var index = 0
                    for (item in files) {
                        if (item.id == this.file.id) {
                            index1 = index
                        }
                        summaries.add(item.toSummary())
                        index++
                    }
                    // The page flow is collected in viewModelScope, so invoke returns at once.
                    // PageCompletionHandler runs when the flow ends, whether it completes, fails
                    // or is cancelled.
                    viewModel.useCases.cartoonPageProvider.get()
                        .observePage(
                            startIndex = index1,
                            cartoonSummaries = summaries,
                        )
                        .map(
                            transform = ResultStateUpdater(4, viewModel, null)
                        )
                        .onCompletion(
                            action = PageCompletionHandler(viewModel, file, null, 3)
                        )
                        .launchIn(viewModel.viewModelScope)
                    // Returns before updateSelectedFile, so this path leaves the file's loading
                    // flags as they are.
                    return
                }

                is ErrorState -> {
                    // The error is assumed to be a RequestFailure. After the snackbar, control
                    // falls through to clear the loading flags.
                    viewModel.messageChannel
                        .send(
                            element = ShowLongSnackbar(
                                uiError = mapNetworkError(
                                    error = value.error as RequestFailure
                                )
                            )
                        )
                }
            }
        } else {
            when (value) {
                is SuccessResult -> {
                    // trySend does not suspend: if the channel cannot take Loading at once, the
                    // send fails silently. The flags are then cleared and nothing is streamed.
                    if (!ValidationGate.isValidated()) {
                        viewModel.messageChannel
                            .trySend(element = Loading)
                        updateSelectedFile(stateFlow)
                        return
                    }
                    // The cartoonId is read from the state at call time. Every emission of the
                    // stream is handed to a fresh mode-0 continuation with the same file and list.
                    viewModel.useCases.cartoonStreamProvider
                        .get()
                        .streamCartoon(
                            cartoonId = stateFlow.value
                                .cartoonId,
                            file = this.file
                        )
                        .map(PlayerActionContinuation(0, viewModel, file, files)::invoke)
                        .launchIn(scope = viewModel.viewModelScope)
                    // The loading flags stay set here. Clearing them is left to the mode-0
                    // continuations that handle the stream's results.
                    return
                }

                is ErrorState -> {
                    // The error is assumed to be a FailureAction. Each branch below matches one
                    // object case, and all of them then fall through to updateSelectedFile.
                    when (val error = value.error as FailureAction) {
                        HttpFailure -> {
                            val message = ShowLongSnackbar(
                                uiError = a4_2.o(error)
                            )
                            viewModel.messageChannel
                                .send(
                                    element = message
                                )
                        }

                        CloseAction -> {
                            viewModel.closeScreen()
                        }

                        OpenAction -> {
                            viewModel.openEpisode(
                                error = a4_2.o(error)
                            )
                        }

                        ShareAction -> {
                            viewModel.openEpisodeDetail(
                                message = a4_2.o(error)
                            )
                        }

                        // SaveAction takes the same route as ShareAction and opens the episode
                        // detail with the mapped message.
                        SaveAction -> {
                            viewModel.openEpisodeDetail(
                                message = a4_2.o(error)
                            )
                        }
                    }
                }
            }
        }
        // Reached after either error branch, and after any value that is neither SuccessResult nor
        // ErrorState.
        updateSelectedFile(stateFlow)
    }

    // Clears the loading flags of this file in the cartoon details.
    private fun updateSelectedFile(
        stateFlow: MutableStateFlow<CartoonState>,
    ) {
        // Retry loop: the new state is derived from a snapshot, and compareAndSet only stores it
        // if the flow still equals that snapshot. Otherwise the loop recomputes from the newer
        // value, so a concurrent update is never overwritten.
        while (true) {
            val oldState = stateFlow.value
            val details = oldState.cartoonDetails
            // A null cartoonDetails stays null. Only this file's flags change; the like,
            // bookmark and season download-all states are kept as they are.
            val updatedDetails = details?.copy(
                seriesFiles = details.seriesFiles
                    .map { seasonFile ->
                        seasonFile.copy(
                            episodeFiles = seasonFile.episodeFiles
                                .map { episodeFile ->
                                    if (episodeFile.id == file.id) {
                                        // Every episode with a matching id is reset, in every
                                        // season. All three flags become false, even if only one
                                        // was set.
                                        episodeFile.copy(
                                            isPlayLoading = false,
                                            isOriginalSubtitleLoading = false,
                                            isFarsiSubtitleLoading = false,
                                        )
                                    } else {
                                        episodeFile
                                    }
                                },
                        )
                    },
            )
            val newState = oldState.copy(
                cartoonDetails = updatedDetails,
            )
            // compareAndSet compares by equality, so a concurrent write that produces an equal
            // state still lets this update through.
            if (stateFlow.compareAndSet(oldState, newState)) {
                break
            }
        }
    }
}
