/*
 * Applies one event to the DownloadsViewModel's state flows, choosing the handling by the integer
 * kind given at construction and casting the untyped event to the type that kind expects. Kinds 0
 * to 2 write an error, the item list or the finished downloads feed into state. Kind 3 stores a
 * downloads snapshot and then subscribes to the download queue, passing each emitted action back
 * through a new instance with kind 4. Any other kind applies a DownloadAction to the active
 * downloads list, and a completion also moves that download into the feed. Each change goes
 * through update, so it is applied against the current value of the flow.
 */
package app.downloads

import androidx.lifecycle.viewModelScope
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.FormattedString
import app.messages.toUiText
import app.net.errors.CertificateError
import app.net.errors.ConnectionError
import app.net.errors.TlsErrorBase
import com.gartafen.dozabanesho.R
import download2.AddDownloadIfNotExist
import download2.DownloadAction
import download2.DownloadCompleted
import download2.RemoveDownloadIfExist
import download2.UpdateDownload
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class FeedStateCoroutine(
    private val kind: Int,
    private val viewModel: DownloadsViewModel,
    private val event: Any,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // A kind-0 event must be a TlsErrorBase; any other type makes the cast throw a
                // ClassCastException.
                val errorState = event as TlsErrorBase
                viewModel.state.update {
                    val itemState = it.itemState
                    // An error on the first page goes to the main error slot, later pages use the pagination one
                    it.copy(
                        itemState = if (itemState.currentPage == 1) {
                            itemState.copy(error = errorState.toUiText())
                        } else {
                            itemState.copy(paginationError = errorState.toUiText())
                        }
                    )
                }
            }
            1 -> {
                // Failure results are ignored here, so the items already shown stay unchanged.
                when (val result = event as CommentAction) {
                    is SuccessResult -> viewModel.state.update {
                        it.copy(
                            itemState = it.itemState.copy(
                                items = result.items
                            )
                        )
                    }
                    is ErrorState -> Unit
                }
            }
            2 -> {
                val result = event as CommentAction
                if (result is SuccessResult) {
                    viewModel.state.update {
                        it.copy(downloads = result.items)
                    }
                } else {
                    viewModel.state.update {
                        // The error inside a failed result is cast to ConnectionError, and its
                        // only handled value, Unknown, becomes a generic "something went wrong"
                        // message.
                        val connectionError = (result as ErrorState).error as ConnectionError
                        it.copy(
                            errorMessage = when (connectionError) {
                                ConnectionError.Unknown -> FormattedString(R.string.error_something_went_wrong)
                            }
                        )
                    }
                }
            }
            3 -> {
                val result = event as CommentAction
                if (result is SuccessResult) {
                    viewModel.downloads.update {
                        result.items
                    }
                    // Cancelling the previous collector before starting a new one keeps a single
                    // queue subscription, so a repeated success does not apply each queue action
                    // twice.
                    viewModel.collectJob?.cancel()
                    val queueRepository = viewModel.useCases.repositoryProvider.get().downloadQueueRepository
                    // The job is stored on the view model so a later kind-3 success can cancel it;
                    // the collection runs in viewModelScope and stops when that scope is
                    // cancelled.
                    viewModel.collectJob = queueRepository.observeQueue().onEach { action ->
                        FeedStateCoroutine(4, viewModel, action).run()
                    }.launchIn(viewModel.viewModelScope)

                } else {
                    viewModel.state.update {
                        // Unlike kind 2, a failure here is stored in transientError and expects a
                        // CertificateError.
                        val connectionError = (result as ErrorState).error as CertificateError
                        it.copy(
                            transientError = when (connectionError) {
                                CertificateError.Unknown -> FormattedString(R.string.error_something_went_wrong)
                            }
                        )
                    }
                }
            }
            else -> {
                val event = event as DownloadAction
                when (event) {
                    is AddDownloadIfNotExist -> {
                        viewModel.downloads.update { list ->
                            val currentList = list ?: emptyList()
                            val existingIndex =
                                currentList.indexOfFirst { it.downloadId == event.download.downloadId }
                            if (existingIndex != -1) {
                                // An existing entry is replaced in place and keeps its position;
                                // for example, ids [a, b, c] with a new b give [a, b', c].
                                currentList.subList(0, existingIndex) + event.download + currentList.subList(
                                    existingIndex + 1,
                                    currentList.size
                                )
                            } else {
                                // A new download is put at the front, so the newest appears first.
                                listOf(event.download) + currentList
                            }
                        }
                    }
                    is UpdateDownload -> {
                        viewModel.downloads.update { list ->
                            list?.map {
                                if (it.downloadId == event.download.downloadId) {
                                    event.download
                                } else it
                            }
                        }
                    }
                    is RemoveDownloadIfExist -> {
                        // Removing an id that is not in the list leaves the list unchanged.
                        viewModel.downloads.update { list ->
                            list?.filterNot { it.downloadId == event.download.downloadId }
                        }
                    }
                    is DownloadCompleted -> {
                        // A completed download leaves the active list and is added to the feed in
                        // the next step.
                        viewModel.downloads.update { list ->
                            list?.filterNot { it.downloadId == event.download.downloadId }
                        }

                        viewModel.state.update { state ->
                            val currentFeed = state.downloads ?: emptyList()
                            // The download goes to the front of the feed only if its id is absent,
                            // so a repeated completion adds no duplicate; an existing entry is
                            // kept as it is, not replaced.
                            val updatedFeed = if (currentFeed.none { it.downloadId == event.download.downloadId }) {
                                listOf(event.download) + currentFeed
                            } else {
                                currentFeed
                            }
                            state.copy(downloads = updatedFeed)
                        }
                    }
                }
            }

        }
    }

}
