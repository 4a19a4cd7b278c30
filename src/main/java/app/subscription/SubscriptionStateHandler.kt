/*
 * Reacts to UI state and navigation changes from composable code. handleSubscriptionState branches
 * on the purchase outcome. On success it notifies the app-level state holder and resets the
 * purchase; on failure it shows a snackbar whose action performs the reset; while processing it
 * does nothing. onTransitionSettled finishes a navigation transition once it has come to rest.
 */
package app.subscription

import android.content.Context
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import app.event.AppEvent
import app.account.AppStateViewModel
import app.event.FormattedString
import app.ui.states.SubscriptionUiState
import app.ui4.showSnackbar
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.CoroutineScope

suspend fun handleSubscriptionState(
    appStateViewModel: AppStateViewModel,
    viewModel: SubscriptionViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    uiState: State<SubscriptionUiState>,
) {
    when (uiState.value.subscriptionState) {
        SubscriptionState.SUCCESS -> {
            appStateViewModel.data(data = AppEvent.Data)
            // On success the reset is sent after the app-state notification.
            viewModel.onAction(ResetPurchaseState)
        }
        SubscriptionState.FAIL -> {
            // The reset is the lambda handed to showSnackbar rather than called here, so FAIL
            // stays in state until showSnackbar runs it.
            showSnackbar(
                context,
                FormattedString(R.string.subscription_fail_transaction_message),
                FormattedString(R.string.error_btn_confirm),
                scope,
                snackbarHostState,
            ) { viewModel.onAction(ResetPurchaseState) }
        }
        SubscriptionState.PROCESSING -> Unit
    }
}

// Once the transition has settled, marks the visible entries as complete and drops z-indices of other entries.
suspend fun onTransitionSettled(
    transition: Transition<NavBackStackEntry>,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    zIndices: MutableObjectFloatMap<String>,
    visibleEntries: State<List<NavBackStackEntry>>,
    composeNavigator: ComposeNavigator,
) {
    // Acts only when the transition is at rest and either the back stack is empty or this entry is
    // the target.
    if (transition.currentState == transition.targetState &&
        (navController.currentBackStackEntry == null || transition.targetState == backStackEntry)
    ) {
        visibleEntries.value.forEach { entry ->
            composeNavigator.onTransitionComplete(entry)
        }
        // Keeps only the target entry's z-index; an empty map is left as it is.
        zIndices.removeIf { key, _ -> key != transition.targetState.id }
    }
}
