/*
 * Builds the screens of the sign-in flow on the root controller: login, register and code
 * verification. Each one gets its view model from AppViewModelFactory, owned by its back stack
 * entry. Register and verification pop back to the base screen when they succeed, so the finished
 * forms leave the stack. Login instead pushes verification on top of itself.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.GetUserProfile
import app.account.UserViewModel
import app.common.ProfileScreen
import app.di.AppViewModelFactory
import app.navigation.screens.BaseScreen
import app.dialog.LoginViewModel
import app.loading.RegisterViewModel
import app.player.VerificationViewModel
import app.ui2.LoginScreen
import app.ui2.RegisterScreen

/**
 * The login form: the header goes back, a valid number opens its verification on
 * [rootNavController].
 */
@Composable
fun NavGraphs.loginRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry, rootNavController: NavHostController) {
    // The verification destination comes from the login screen; this route only forwards it to the
    // root controller.
    LoginScreen(
        onHeaderClick = { rootNavController.navigateUp() },
        onNavigateToLoginVerification = { rootNavController.navigate(it) },
        viewModel = viewModel<LoginViewModel>(factory = AppViewModelFactory),
    )
}

/**
 * The register form: a created account is logged in, its profile loaded, and the app goes back
 * to the base screen.
 */
@Composable
fun NavGraphs.registerRouteLambda(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    rootNavController: NavHostController,
) {
    // GetUserProfile is sent to the shared userViewModel before popping, so the screens left on
    // the stack can show the new profile once it loads.
    RegisterScreen(
        onHeaderClick = { rootNavController.navigateUp() },
        onRegistered = {
            userViewModel.handleEvent(GetUserProfile.INSTANCE)
            rootNavController.popUpToStart()
        },
        viewModel = viewModel<RegisterViewModel>(factory = AppViewModelFactory),
    )
}

/**
 * The code check for the route's phone number (the ViewModel reads it from the entry's
 * SavedStateHandle); success goes back to the base screen.
 */
@Composable
fun NavGraphs.loginVerificationRouteLambda(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    rootNavController: NavHostController,
) {
    // The verification view model reads the number from this entry, so it has to be owned by this
    // entry, which viewModel() gives by default inside a NavHost.
    ProfileScreen(
        userViewModel = userViewModel,
        onNavigateUp = { rootNavController.navigateUp() },
        onPopUpToGraphStartDestination = { rootNavController.popUpToStart() },
        verificationViewModel = viewModel<VerificationViewModel>(factory = AppViewModelFactory),
    )
}

/** Pops the back stack down to the base screen, where the root graph starts once the intro is past. */
private fun NavHostController.popUpToStart() {
    // inclusive = false keeps BaseScreen itself. If BaseScreen is not on the stack, nothing is
    // popped and the false result is ignored.
    popBackStack<BaseScreen>(inclusive = false)
}
