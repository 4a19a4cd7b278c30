/*
 * Turns results from the notification use cases into state changes and one-off events for
 * NotificationsViewModel. Each method either updates the view model's shared state or sends on one
 * of its channels. A send suspends until a collector receives. Both call sites in the view model
 * create a new handler per call, and the handler keeps only its view model reference.
 */
package notifications2

import com.gartafen.dozabanesho.R
import app.event.ConfirmEvent
import app.event.FormattedString
import app.event.ShowLongSnackbar
import kotlinx.coroutines.flow.update
import app.pages.asPageUiText as toErrorMessage
import errors.SslError as CertPathError
import errors.ConnectTimeoutError as ConnectionFailure
import errors.Unauthorized as ImageSaved
import app.ui5.ComposeHelpers as ImageState
import errors.JsonConvertError as JsonConversionError
import app.ui5.ComposeHelpers as NetworkError
import errors.ServerError as NetworkFailure
import errors.NetworkError as NoConnectionError
import errors.SerializationError
import errors.ServerError as ServerFailure
import errors.SslError as SslHandshakeError
import errors.ClientAuthError as ThrottledError
import errors.HttpTimeoutError as TimeoutError
import errors.TooManyRequests
import errors.ClientRequestError as UnexpectedFailure
import errors.UnknownError
import errors.SocketTimeoutError as UnknownNetworkFailure
import app.catalog.ErrorState
import app.catalog.CommentAction as ResultState
import app.catalog.SuccessResult

class NotificationEffectHandler(private val viewModel: NotificationsViewModel) {

    /**
     * Runs once for each result the mark-all flow emits. A result that is neither SuccessResult
     * nor ErrorState changes nothing.
     */
    suspend fun handleMarkAllAsReadResult(result: ResultState<*, NetworkError>) {
        when (result) {
            is SuccessResult -> {
                // Marks every loaded notification as read. A null list, meaning no page has loaded
                // yet, stays null.
                viewModel.state.update { currentState ->
                    currentState.copy(
                        notifications = currentState.notifications?.map { it.copy(isRead = true) }
                    )
                }
                // The success notice also goes out on errorChannel, and only after state has been
                // updated.
                viewModel.errorChannel.send(AllNotificationsMarkedAsRead)
            }

            is ErrorState -> {
                val errorEvent = result.error

                // TooManyRequests gets ConfirmEvent instead of a snackbar, and the return skips
                // the mapping below.
                if (errorEvent == TooManyRequests) {
                    viewModel.errorChannel.send(ConfirmEvent)
                    return
                }

                // Maps the network error to the message shown in the snackbar
                val userFacingErrorMessage = when (errorEvent) {
                    // Several errors share error_network_failure. Any error not listed falls to
                    // the else branch and gets that same message.
                    NoConnectionError -> FormattedString(R.string.error_network_connection_unavailable)
                    NetworkFailure -> FormattedString(R.string.error_network_failure)
                    ConnectionFailure -> FormattedString(R.string.error_network_failure)
                    UnknownNetworkFailure -> FormattedString(R.string.error_network_failure)
                    SerializationError -> FormattedString(R.string.error_network_serialization)
                    JsonConversionError -> FormattedString(R.string.error_network_json_conversion)
                    SslHandshakeError -> FormattedString(R.string.error_network_ssl_handshake)
                    CertPathError -> FormattedString(R.string.error_network_cert_path_validator)
                    ServerFailure -> FormattedString(R.string.error_network_failure)
                    TooManyRequests -> FormattedString(R.string.error_network_too_many_requests)
                    ThrottledError -> FormattedString(R.string.error_network_too_many_requests)
                    TimeoutError -> FormattedString(R.string.error_network_failure)
                    UnexpectedFailure -> FormattedString(R.string.error_network_failure)
                    UnknownError -> FormattedString(R.string.error_something_went_wrong)
                    else -> FormattedString(R.string.error_network_failure)
                }
                viewModel.errorChannel.send(ShowLongSnackbar(userFacingErrorMessage))
            }
        }
    }

    /**
     * Receives each error that the ResultCollector's error lambda passes on while pages load.
     */
    suspend fun handleImageState(state: ImageState) {
        when (state) {
            // ImageSaved only sends ConfirmEvent on paginationEventChannel and leaves state
            // untouched.
            ImageSaved -> {
                viewModel.paginationEventChannel.send(ConfirmEvent)
            }

            else -> {
                viewModel.state.update {
                    // currentPage is 1 right after a refresh resets state, so an error then fills
                    // firstPageErrorMessage. Once currentPage has moved past 1, the error fills
                    // pageErrorMessage instead, and the loaded list is kept.
                    if (it.currentPage == 1) {
                        it.copy(firstPageErrorMessage = state.toErrorMessage())
                    } else {
                        it.copy(pageErrorMessage = state.toErrorMessage())
                    }
                }
            }
        }
    }
}
