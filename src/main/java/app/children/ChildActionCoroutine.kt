/*
 * Turns each result from a child request into either an edit of ChildrenViewModel.childrenState or
 * an event on one of its channels. The mode picks the branch: delete results edit the list or
 * report on navigationChannel, and set-as-default results report on errorChannel. A result that is
 * neither SuccessResult nor ErrorState matches no inner branch and does nothing. The view model
 * passes an instance to onEach, so it runs once per emission and finishes before onCompletion
 * clears the child's loading flag.
 */
package app.children

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.error.DeleteChildError
import app.error.SetChildAsDefaultError
import app.event.ConfirmEvent
import app.event.Loading
import app.event.ShowLongSnackbar
import app.event.UiText
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.flow.update

/*
 * Handles each result of the delete-child (mode 0) and set-child-as-default (mode 1)
 * requests: on success the local children list is updated, otherwise an event is sent
 * to the screen.
 */
internal class ChildActionCoroutine(
    private val viewModel: ChildrenViewModel,
    private val childId: String,
    private val mode: Int,
) : suspend (CommentAction<*, *>) -> Unit {

    /**
     * Each send below suspends on the view model's unbuffered channel until the screen collects
     * the event. That also holds back the upstream flow and the later onCompletion step.
     */
    override suspend fun invoke(result: CommentAction<*, *>) {
        // Any mode other than 0 takes the set-as-default branch, so 1 and 2 behave the same.
        when (mode) {
            0 -> when (result) {
                is SuccessResult -> {
                    // Removing by id keeps the order of the other children, and a null list stays
                    // null.
                    viewModel.childrenState.update { state ->
                        state.copy(children = state.children?.filter { it.id != childId })
                    }
                }

                is ErrorState -> {
                    // The cast assumes the delete use case reports only DeleteChildError; any
                    // other error type throws ClassCastException here.
                    val failure = result.error as DeleteChildError
                    if (failure == DeleteChildError.Unauthorized) {
                        viewModel.navigationChannel.send(Loading)
                    } else {
                        // Fixed failures map to string resources, and DeleteChildFailed shows its
                        // own message text. Any other DeleteChildError subtype gets the generic
                        // network failure string.
                        val errorText: UiText = when (failure) {
                            DeleteChildError.ConnectionUnavailable ->
                                UiText.FormattedString(R.string.error_network_connection_unavailable)
                            DeleteChildError.Serialization ->
                                UiText.FormattedString(R.string.error_network_serialization)
                            DeleteChildError.JsonConversion ->
                                UiText.FormattedString(R.string.error_network_json_conversion)
                            DeleteChildError.SslHandshake ->
                                UiText.FormattedString(R.string.error_network_ssl_handshake)
                            DeleteChildError.CertPathValidator ->
                                UiText.FormattedString(R.string.error_network_cert_path_validator)
                            DeleteChildError.Unauthorized ->
                                UiText.FormattedString(R.string.error_network_too_many_requests)
                            DeleteChildError.TooManyRequests ->
                                UiText.FormattedString(R.string.error_network_too_many_requests)
                            is DeleteChildError.DeleteChildFailed -> UiText.DynamicString(failure.message)
                            DeleteChildError.SomethingWentWrong ->
                                UiText.FormattedString(R.string.error_something_went_wrong)
                            else -> UiText.FormattedString(R.string.error_network_failure)
                        }
                        viewModel.navigationChannel.send(ShowLongSnackbar(errorText))
                    }
                }
            }

            else -> when (result) {
                is SuccessResult -> {
                    // Every child is rewritten so that only the matching id is default. With A
                    // default and childId B, A becomes false and B true; an id that matches
                    // nothing leaves no default.
                    viewModel.childrenState.update { state ->
                        state.copy(children = state.children?.map { child ->
                            child.copy(isDefault = child.id == childId)
                        })
                    }
                    // The confirmation is sent after the state update, so the list already shows
                    // the new default when the event arrives.
                    viewModel.errorChannel.send(ConfirmEvent.Success(childId))
                }

                is ErrorState -> {
                    // The same cast rule applies here, with SetChildAsDefaultError.
                    val failure = result.error as SetChildAsDefaultError
                    if (failure == SetChildAsDefaultError.DismissEvent) {
                        // DismissEvent becomes a Loading event on errorChannel and shows no
                        // snackbar.
                        viewModel.errorChannel.send(Loading)
                    } else {
                        val errorText: UiText = when (failure) {
                            SetChildAsDefaultError.ConnectionUnavailable ->
                                UiText.FormattedString(R.string.error_network_connection_unavailable)
                            SetChildAsDefaultError.Serialization ->
                                UiText.FormattedString(R.string.error_network_serialization)
                            SetChildAsDefaultError.JsonConversion ->
                                UiText.FormattedString(R.string.error_network_json_conversion)
                            SetChildAsDefaultError.SslHandshake ->
                                UiText.FormattedString(R.string.error_network_ssl_handshake)
                            SetChildAsDefaultError.CertPathValidator ->
                                UiText.FormattedString(R.string.error_network_cert_path_validator)
                            SetChildAsDefaultError.DismissEvent ->
                                UiText.FormattedString(R.string.error_network_unauthorized)
                            SetChildAsDefaultError.TooManyRequests ->
                                UiText.FormattedString(R.string.error_network_too_many_requests)
                            is SetChildAsDefaultError.SetChildAsDefaultFailed ->
                                UiText.DynamicString(failure.message)
                            SetChildAsDefaultError.SomethingWentWrong ->
                                UiText.FormattedString(R.string.error_something_went_wrong)
                            else -> UiText.FormattedString(R.string.error_network_failure)
                        }
                        // Set-as-default failures are shown as a long snackbar through
                        // errorChannel, the same channel that carries the success confirmation.
                        viewModel.errorChannel.send(ShowLongSnackbar(errorText))
                    }
                }
            }
        }
    }

}
