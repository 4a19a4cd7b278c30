/*
 * Checks connectivity before loading and records retry attempts in the DownloadsViewModel's state,
 * choosing the action by the kind given at construction. Kind 0 waits briefly, then either marks
 * the current page as offline or starts the view model's loader. Any other kind only copies
 * attempt into state.
 */
package app.downloads

import app.event.FormattedString
import app.event.isNetworkAvailable
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class NetworkRetryCoroutine(
    private val kind: Int,
    private val viewModel: DownloadsViewModel,
    private var attempt: Int = 0,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // Waits 500 ms before checking whether the network is available.
                delay(500L)
                if (!isNetworkAvailable()) {
                    viewModel.state.update { state ->
                        val itemState = state.itemState
                        state.copy(
                            itemState = if (itemState.currentPage == 1) {
                                itemState.copy(
                                    isOffline = true,
                                    isRetrying = false,
                                )
                            } else {
                                itemState.copy(
                                    paginationError = FormattedString(R.string.error_network_connection_unavailable),
                                    isLoadingNextPage = false,
                                )
                            }
                        )
                    }
                    // Returning here skips load, so nothing is fetched while offline.
                    return
                }
                viewModel.loader.load()
            }
            else -> {
                // Copies attempt into a local value, so the update lambda reads one fixed number.
                val attemptValue = attempt
                viewModel.state.update { it.copy(attempt = attemptValue) }
            }
        }
    }

}
