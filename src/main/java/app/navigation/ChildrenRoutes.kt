package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.account.CoreDataViewModel
import app.account.UserViewModel
import app.navigation.screens.UpsertChildScreen
import app.ui5.ChildrenProfileContent
import com.gartafen.dozabanesho.R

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
    ChildrenProfileContent(
        onNavigateToUpsertChildScreen = { childId -> navController.navigate(UpsertChildScreen(childId = childId)) },
    )
}

/**
 * Creating (no id) or editing a child. The form's ViewModel (UpsertChildViewModel) stays out of the
 * build, so the route shows the code's title for the case the route's id sets.
 */
@Composable
fun NavGraphs.routeBuilderLambda(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    config: CoreDataViewModel,
    navController: NavHostController,
) {
    val route = entry.toRoute<UpsertChildScreen>()
    Text(
        text = stringResource(if (route.childId == null) R.string.upsert_child_title_add_child else R.string.upsert_child_title_edit_child),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}
