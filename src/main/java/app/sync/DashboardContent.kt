/*
 * Lays out the dashboard as two side-by-side panes. The left pane is DashboardScreen, drawn from
 * DashboardState and UserState. The right pane is the dashboard navigation graph. Both panes are
 * clipped to paneShape and share one background. Both State objects are read while composing, so a
 * change to either recomposes the whole row. Every callback handed down is wrapped in remember,
 * keyed on what it captures, so it stays the same instance across recompositions until those keys
 * change. Three of the wrapped callbacks pop navController's back stack before calling the
 * caller's handler, so the handler runs after the current destination is gone.
 */
package app.sync

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.account.UserViewModel
import app.state.UserState
import app.navigation.NavGraphs
import ih.PaneBackgroundColor
import app.ui.components3.DashboardScreen
import app.dashboard.DashboardState

@Composable
fun DashboardContent(
    viewModel: DashboardViewModel,
    paneShape: Shape,
    onEditUserProfile: () -> Unit,
    navController: NavHostController,
    onDismissPickerBottomSheet: () -> Unit,
    onUserLogout: () -> Unit,
    changeUserHealthGoal: () -> Unit,
    userViewModel: UserViewModel,
    sharedViewModel: CoreDataViewModel,
    state: State<DashboardState>,
    userState: State<UserState>
){
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        val dashboardState = state.value
        // True while either the default avatars are loading or an avatar update is running. For
        // example, false and true gives true. It is passed as DashboardScreen's first argument.
        val isRestoreValue = dashboardState.isDefaultAvatarsLoading || dashboardState.isUpdateAvatarLoading
        val isUserLoggedInState = userState.value.isUserLoggedIn
        val userProfileState = userState.value.userProfile
        // Reads the loading flag from state directly rather than from dashboardState; both refer
        // to the same current value.
        val isUserProfileLoadingState = state.value.isUserProfileLoading
        // The bound method reference is cached per viewModel, so DashboardScreen gets an identical
        // onAction on each recomposition.
        val onAction = remember(viewModel) { viewModel::onAction }
        // The list pane takes 40% of the width offered to it, fills the height, and is clipped
        // before the background is drawn, so the background follows paneShape.
        val listPaneModifier = Modifier
            .fillMaxWidth(0.4f)
            .fillMaxHeight()
            .clip(paneShape)
            .background(PaneBackgroundColor)
        // Pops first, then calls the handler. Swapping the order would run the handler while the
        // old destination is still on the stack.
        val onEditUserProfileClick = remember(onEditUserProfile, navController) {
            { navController.popBackStack(); onEditUserProfile() }
        }
        val onDismissPickerBottomSheetClick = remember(onDismissPickerBottomSheet, navController) {
            { navController.popBackStack(); onDismissPickerBottomSheet() }
        }
        val onUserLogoutClick = remember(onUserLogout, navController) {
            { navController.popBackStack(); onUserLogout() }
        }
        // Route strings go to navigate unchanged; an unknown route fails inside navigation, not
        // here.
        val onNavigate = remember(navController) { { route: String -> navController.navigate(route) } }
        // Calls logout directly without popping the back stack, unlike onUserLogoutClick.
        val onLogout = remember(userViewModel) { { userViewModel.logout() } }
        DashboardScreen(
            isRestoreValue,
            isUserLoggedInState,
            userProfileState,
            isUserProfileLoadingState,
            listPaneModifier,
            null,
            onAction,
            onEditUserProfileClick,
            onDismissPickerBottomSheetClick,
            onUserLogoutClick,
            changeUserHealthGoal,
            onNavigate,
            onLogout
        )
        // The graph pane takes a 0.6 width fraction. It uses the same clip and background as the
        // list pane so the two panes match.
        NavGraphs.addDashboardGraph(
            navController,
            sharedViewModel,
            userViewModel,
            Modifier
                .fillMaxWidth(0.6f)
                .fillMaxHeight()
                .clip(paneShape)
                .background(PaneBackgroundColor)
        )
    }
}
