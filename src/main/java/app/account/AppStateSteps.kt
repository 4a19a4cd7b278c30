/*
 * Holds AppStateViewModel steps that work on its state flow and event channel. logoutResult and
 * forcedLogoutResult turn a session result into a CommentAction and pass it to LogoutFlow.
 * observeLogin follows the logged-in flag, loading the profile on login and clearing it on logout.
 * The steps cast the state to UserState and the result to ApiResult, so any other type throws
 * ClassCastException.
 */
package app.account

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.FormattedString
import app.event.UiEvent
import app.event.UiText
import app.network.errors.NoInternetError
import app.network.errors.ServerError
import app.state.UserState
import app.ui2.LogoutFlow
import com.gartafen.dozabanesho.R
import errors.ErrorKind
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import models.ApiResult

/**
 * The steps of AppStateViewModel whose decompiled classes hold the steps of many other
 * ViewModels too and cannot join the build: the logout result (StatefulCoroutine kind 18), the
 * forced logout result (LogoutFlow's onEach) and the login state watch (StateUpdateAction case 8
 * with SuspendFlowAction kind 1). Each step is a suspend lambda of one argument, as the app's
 * flow adapters take it.
 */
object AppStateSteps {

    /**
     * Logout result: on success the loading flag and the dialog go, then the signed-out events
     * and the "logged out" message; on failure the loading flag goes and an error snackbar shows.
     */
    @JvmStatic
    fun logoutResult(viewModel: AppStateViewModel): Function2<Any?, Any?, Any?> = step { result ->
        viewModel.stateFlow.update {
            // update may rerun this block when another writer changes the state first, so the
            // block only builds a copy and has no side effects.
            val state = it as UserState
            // A failed logout leaves the dialog open so the user can try again.
            if (result is ApiResult.Success<*>) {
                state.copy(isLogoutLoading = false, isLogoutDialogVisible = false)
            } else {
                state.copy(isLogoutLoading = false)
            }
        }
        // Runs after update and outside it, so the events are sent once, not once per retry. It
        // always passes true, so a normal logout always goes back to the start graph.
        LogoutFlow(viewModel.eventChannel as SendChannel<UiEvent>).invoke(result.asCommentAction(), true)
    }

    /**
     * Forced logout result: the signed-out events; the navigation back to the start graph and
     * the message only when [popUpToGraphStartDestination].
     */
    @JvmStatic
    fun forcedLogoutResult(viewModel: AppStateViewModel, popUpToGraphStartDestination: Boolean): Function2<Any?, Any?, Any?> =
        step { result ->
            LogoutFlow(viewModel.eventChannel as SendChannel<UiEvent>)
                .invoke(result.asCommentAction(), popUpToGraphStartDestination)
        }

    /**
     * Watches whether a user is logged in: logging in loads the profile, logging out drops it
     * with its error and loading flags. Runs in the ViewModel's scope.
     */
    @JvmStatic
    fun observeLogin(viewModel: AppStateViewModel) {
        // Mapping to the flag and applying distinctUntilChanged means only real changes act. For
        // example, null, true, true, false gives one loadConfig and then one clear; null values,
        // while the login state is unknown, are skipped.
        viewModel.stateFlow
            .map { (it as UserState).isUserLoggedIn }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { isUserLoggedIn ->
                if (isUserLoggedIn) {
                    // Also runs for the first non-null true, so a user already logged in at start
                    // gets the profile loaded.
                    viewModel.loadConfig()
                } else {
                    // Clears the profile's error and loading flags too, so no spinner or message
                    // from the old session stays after logout.
                    viewModel.stateFlow.update {
                        (it as UserState).copy(
                            userProfile = null,
                            errorMessage = null,
                            isOfflineErrorVisible = false,
                            isUserProfileLoading = false,
                        )
                    }
                }
            }
            .launchIn(viewModel.viewModelScope)
    }

    /** The message the profile shows for a failed load. */
    @JvmStatic
    fun ErrorKind.asUiText(): UiText = FormattedString(
        when (this) {
            // Each known failure kind has its own message. Kinds not listed fall to the else
            // branch and show the generic network failure text.
            ErrorKind.NETWORK -> R.string.error_network_connection_unavailable
            ErrorKind.SERIALIZATION -> R.string.error_network_serialization
            ErrorKind.JSON -> R.string.error_network_json_conversion
            ErrorKind.SECURITY -> R.string.error_network_ssl_handshake
            ErrorKind.UNAUTHORIZED -> R.string.error_network_unauthorized
            // Failures that are not about the connection share the "something went wrong" message.
            ErrorKind.UNKNOWN, ErrorKind.LOGOUT_FAILED, ErrorKind.FORCE_LOGOUT_FAILED -> R.string.error_something_went_wrong
            else -> R.string.error_network_failure
        }
    )

    /** A session result as LogoutFlow takes it: no connection, or any other failure. */
    private fun Any?.asCommentAction(): CommentAction<*, *> = when (val result = this as ApiResult<*, *>) {
        is ApiResult.Success<*> -> SuccessResult<Any?, Nothing>(result.data)
        is ApiResult.Error<*> -> ErrorState<Unit, app.ui5.ComposeHelpers>(
            if (result.error == ErrorKind.NETWORK) NoInternetError else ServerError
        )
    }

    /**
     * At run time a one-argument suspend lambda is a Function2 whose second argument is the
     * continuation, so this cast lets the flow adapters call it as (value, continuation).
     */
    @Suppress("UNCHECKED_CAST")
    private fun step(block: suspend (Any?) -> Unit): Function2<Any?, Any?, Any?> =
        block as Function2<Any?, Any?, Any?>
}
