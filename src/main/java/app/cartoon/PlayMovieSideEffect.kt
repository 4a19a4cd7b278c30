/*
 * Turns the result of a download request into messages on the view model's download channel or
 * into follow-up work. A success sends a long toast built from a plural string with quantity 1. An
 * error is cast to DownloadError and dispatched by kind: redirect sends an effect, refresh
 * launches a refresh action, retry or resume either restarts the download or launches a retry
 * prompt, and anything else shows a snackbar. Errors return early, so UiEmptyState is only sent on
 * other results and only when autoPlay is false.
 */
package app.cartoon

import androidx.lifecycle.viewModelScope
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.download.DownloadRetryPrompt
import app.download.errors.DownloadError
import app.download.errors.DownloadRedirectError
import app.download.errors.DownloadRefreshError
import app.download.errors.DownloadResumeError
import app.download.errors.DownloadRetryError
import app.event.PluralString
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import app.event.UiEmptyState
import app.util.AppUtils.toUiError
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.launch

internal class PlayMovieSideEffect(
    private val viewModel: EditorViewModel,
    private val autoPlay: Boolean,
    private val restartPlayback: Boolean,
    private val sourceUrl: String,
    private val position: Int,
) {

    suspend operator fun invoke(value: CommentAction<Unit?>) {
        val channel = viewModel.downloadMessageChannel
        when (value) {
            is SuccessResult -> {
                val message = ShowLongToast(
                    message = PluralString(
                        stringRes = R.plurals.cartoon_download_started_message,
                        quantity = 1,
                        1,
                    )
                )
                channel.send(
                    element = message
                )
            }

            is ErrorState -> {
                // The cast assumes every error on this path is a DownloadError; any other type
                // throws ClassCastException before any branch runs.
                when (val error = value.error as DownloadError) {
                    DownloadRedirectError -> {
                        channel.send(
                            element = DownloadRedirectEffect
                        )
                    }

                    DownloadRefreshError -> {
                        // Launched in viewModelScope, so invoke returns without waiting for the
                        // refresh to finish.
                        viewModel.viewModelScope.launch(
                            block = DownloadRefreshAction(16, viewModel, null)
                        )
                    }

                    DownloadRetryError, DownloadResumeError -> {
                        // Moves to the next position instead of prompting: from position 2 the
                        // download restarts at 3, with the same sourceUrl and autoPlay.
                        if (restartPlayback) {
                            viewModel.startDownload(position + 1, sourceUrl, autoPlay, true)
                        } else {
                            val uiError = toUiError(
                                error = error
                            )
                            // The prompt runs in viewModelScope with the mapped error and the
                            // current position, so invoke does not wait for the user's answer.
                            viewModel.viewModelScope.launch(
                                block = DownloadRetryPrompt(viewModel, uiError, sourceUrl, autoPlay, position, null)
                            )
                        }
                    }

                    else -> {
                        channel.send(
                            element = ShowLongSnackbar(
                                uiError = toUiError(
                                    error = error
                                )
                            )
                        )
                    }
                }
                // Ends every error path here, so no error ever reaches the UiEmptyState send
                // below.
                return
            }
        }
        // With autoPlay set, a success sends only the toast and nothing more.
        if (autoPlay) {
            return
        }
        channel.send(element = UiEmptyState)
    }
}
