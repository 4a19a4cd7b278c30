/*
 * Puts the subscription screen on the root graph with two ways out: plain back, and a jump back to
 * the graph's start after a success.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.account.UserViewModel
import app.subscription.SubscriptionScreen

/**
 * The subscription screen on the root graph (NavigateActionCallback 4 and 8); its ViewModel reads
 * transactionStatus from the entry. Confirming the success dialog pops back to the graph's start,
 * or up where the start is no longer on the back stack.
 */
@Composable
fun NavGraphs.subscriptionRouteLambda(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    navController: NavHostController,
) {
    // popBackStack(start, false) keeps the start and drops everything above it, so [start, base,
    // subscription] becomes [start]. It returns false when the start is not on the stack, and
    // navigateUp is then the fallback.
    SubscriptionScreen(
        userViewModel = userViewModel,
        onNavigateUp = { navController.navigateUp() },
        onPopUpToGraphStartDestination = {
            if (!navController.popBackStack(navController.graph.findStartDestination().id, false)) navController.navigateUp()
        },
    )
}
