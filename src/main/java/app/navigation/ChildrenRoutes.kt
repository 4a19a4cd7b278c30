/*
 * Holds the children list and the add-or-edit form, which are linked only by navigation: the list
 * pushes UpsertChildScreen with an optional child id, and the form takes itself off the stack with
 * navigateUp.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.account.UserViewModel
import app.navigation.screens.UpsertChildScreen
import app.ui5.ChildrenProfileContent
import app.ui5.UpsertChildContent

// The children part's route contents on the dashboard graph (DetailScreenRouteComposable case 4
// and the UpsertChildScreen route).

/**
 * The children list. Adding a child (null id) or editing one opens UpsertChildScreen on the
 * dashboard's controller (NavigateToDestinationAction 4); no navigate-up callback is built.
 */
@Composable
fun NavGraphs.detailScreenRouteComposable(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    navController: NavHostController,
) {
    // A null childId makes the route create a new child, and any id opens that child for editing,
    // so one destination serves both cases.
    ChildrenProfileContent(
        onNavigateToUpsertChildScreen = { childId -> navController.navigate(UpsertChildScreen(childId = childId)) },
    )
}

/**
 * Creating (no id) or editing a child: the form over UpsertChildViewModel, whose SavedStateHandle
 * carries the route's id; the core data gives the languages and ages, and a save goes back.
 */
@Composable
fun NavGraphs.routeBuilderLambda(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    config: CoreDataViewModel,
    navController: NavHostController,
) {
    // Only the core-data ViewModel and a back action are handed over. Back returns to the children
    // list when that list pushed the form.
    UpsertChildContent(config = config, onNavigateUp = { navController.navigateUp() })
}
