/*
 * Connects the dashboard's start screen to three sources: its own DashboardViewModel for the
 * avatar sheet and the child-lock flag, the shared UserViewModel for login state and profile, and
 * two controllers for leaving the screen. Avatar changes come back through the ViewModel's event
 * flow, which makes the user ViewModel reload the profile.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.account.LoadProfileEvent
import app.account.UserViewModel
import app.catalog.SuccessResult
import app.di.AppViewModelFactory
import app.navigation.screens.ChildLockScreen
import app.navigation.screens.LoginScreen
import app.navigation.screens.RegisterScreen
import app.navigation.screens.SubscriptionScreen
import app.profile.avatar.UpdateUserAvatarResult
import app.state.UserState
import app.sync.DashboardViewModel
import app.ui.components3.DashboardBottomSheet
import app.ui.components3.DashboardScreen
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import kotlinx.coroutines.flow.StateFlow

/**
 * The dashboard welcome screen, start of the dashboard graph (DashboardWelcomeScreen): the
 * profile header or the guest actions, the entries and the change avatar sheet. Entries open
 * their screens on [dashboardNavController]; login, register, subscription and the child lock
 * (NavigateActionCallback 6 to 9) open root destinations on [rootNavController]; logout shows the
 * logout dialog (OpenSettings).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun NavGraphs.DashboardRouteLambda(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    config: CoreDataViewModel,
    dashboardNavController: NavHostController,
    rootNavController: NavHostController,
) {
    // This ViewModel comes from AppViewModelFactory, while the user ViewModel is handed in, so the
    // dashboard's own state stays separate from the shared user state.
    val viewModel = viewModel<DashboardViewModel>(factory = AppViewModelFactory)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val userState by (userViewModel.userState as StateFlow<UserState>).collectAsStateWithLifecycle()
    // A saved avatar reloads the profile, so the header shows the new one.
    LaunchedEffect(viewModel) {
        // The effect is keyed on the ViewModel instance, so recompositions don't restart the
        // collection. It runs until the route leaves composition.
        viewModel.eventFlow.collect { event ->
            if (event is UpdateUserAvatarResult && event.result is SuccessResult<*, *>) {
                // Only a successful avatar result reaches this line; failed results and other
                // events are ignored by this collector. Reloading refreshes userState.userProfile,
                // which both the header and the sheet read.
                userViewModel.handleEvent(LoadProfileEvent)
            }
        }
    }
    // The spinner shows while either the profile or the avatar update is loading; for example, it
    // is on while the new avatar saves and again while the profile reloads. Named entry routes go
    // to the dashboard controller, while the account and child-lock screens go on the root
    // controller, with DASHBOARD_NAV_GRAPH as the child lock's destination.
    DashboardScreen(
        isLoading = userState.isUserProfileLoading || state.isUpdateAvatarLoading,
        isLoggedIn = userState.isUserLoggedIn,
        userProfile = userState.userProfile,
        isChildLockEnabled = state.isChildLockEnabled,
        modifier = Modifier.fillMaxSize(),
        onAction = viewModel::onAction,
        onNavigateToLoginScreen = { rootNavController.navigate(LoginScreen.INSTANCE) },
        onNavigateToRegisterScreen = { rootNavController.navigate(RegisterScreen.INSTANCE) },
        onNavigateToSubscriptionScreen = { rootNavController.navigate(SubscriptionScreen()) },
        onNavigateToChildLockScreen = {
            rootNavController.navigate(ChildLockScreen(ChildLockDestination.DASHBOARD_NAV_GRAPH))
        },
        onNavigateToScreen = { route -> dashboardNavController.navigate(route) },
        onLogoutClick = { userViewModel.handleEvent(app.account.OpenSettings) },
    )
    // The sheet reads the same state and profile as the screen and sends its actions to the same
    // onAction, so the sheet and the screen never hold separate copies of the avatar flow.
    DashboardBottomSheet(state = state, userProfile = userState.userProfile, onAction = viewModel::onAction)
}
