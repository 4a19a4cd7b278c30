/*
 * Places the user navigation panel beside the root navigation graph in a vertically centred row.
 * The graph takes all remaining width through weight(1f). The three state holders are read while
 * composing, so a change to any of them recomposes the row.
 */
package permissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.account.UserViewModel
import app.downloads.ContentWindowInsets
import app.state.UserState
import app.navigation3.k_2
import app.dashboard.ui.UserNavigationPanel
import app.navigation.NavGraphs

@Composable
fun PermissionDialogContent(
    navController: NavHostController,
    rootController: NavHostController,
    sharedViewModel: CoreDataViewModel,
    crispCaller: UserViewModel,
    mDialogsState: MutableState<Boolean>,
    mDestinationState: MutableState<k_2>,
    mIsUserLoggedInState: MutableState<UserState>,
    navHostContentDescription: MutableState<Boolean>
) {
    // Adds 12dp padding on every side and 12dp gaps between the panel and the graph.
    Row(
        modifier = d0.e_2.I(Modifier.fillMaxSize(), ContentWindowInsets(8))
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val dialogsState = mDialogsState.value
        val destinationState = mDestinationState.value
        val isUserLoggedIn = mIsUserLoggedInState.value
        // Destination objects are turned into routes with toString() before navigate is called.
        val onNavigate = remember(navController) { { route: k_2 -> navController.navigate(route.toString()) } }
        UserNavigationPanel(dialogsState, destinationState, isUserLoggedIn, null, null, null, null, 0L, null, onNavigate)
        // The lambda reads navHostContentDescription when it is invoked, not when it is
        // remembered, so it returns the current value without being re-created.
        val contentDescription = remember { { navHostContentDescription.value } }
        NavGraphs.addRootGraph(rootController, navController, sharedViewModel, crispCaller,
            r2.z_2.n(contentDescription).weight(1f).fillMaxHeight())
    }
}
