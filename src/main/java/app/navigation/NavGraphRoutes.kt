/*
 * For the home route, chooses between an error view and the home feed by checking the user load
 * and then the core-data load in a fixed order. Retry goes back to whichever ViewModel failed. The
 * feed's callbacks turn ages, languages and cartoons into typed routes on the base screen's
 * controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.account.GetUserProfile
import app.account.UserViewModel
import app.compose2.HomeErrorState
import app.compose2.HomeScreen
import app.di.AppViewModelFactory
import app.navigation.screens.CartoonScreen
import app.navigation.screens.LanguageCartoonsScreen
import app.navigation.screens.TeldeNiaScreen
import app.state.UserState
import app.state2.HomeViewModel
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The route contents the navigation graphs (DashboardNavGraph, HomeNavGraph) call. Only the
 * home route so far; the others are added with their screens.
 */
object NavGraphs {

    /**
     * The home feed of the nested home graph. An age opens its cartoons, a language its cartoons
     * and a cartoon its details, on [navController] (the base screen's controller). A failed user
     * or core-data load shows first (offline before error, the user before the core data), with
     * its Retry; the base screen hides the bottom bar meanwhile.
     */
    @Composable
    fun homeRouteLambda(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        userViewModel: UserViewModel,
        config: CoreDataViewModel,
        navController: NavHostController,
    ) {
        // The cast lets the user state be collected as a StateFlow, and reading .value means any
        // change recomposes this route.
        @Suppress("UNCHECKED_CAST")
        val userState = (userViewModel.userState as StateFlow<UserState>).collectAsStateWithLifecycle().value
        val coreDataState = config.dataProvider.collectAsStateWithLifecycle().value
        // Resolved here because the offline branches pass plain text, while stored error messages
        // are resolved with resolveCompose.
        val offline = stringResource(R.string.error_network_connection_unavailable)
        // Shared by both user branches: retry reloads the profile, while core-data failures call
        // config::load instead.
        val onUserRetry = { userViewModel.handleEvent(GetUserProfile.INSTANCE) }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The first true branch wins. For example, a user offline error hides a core-data
            // error, and a user error message hides a core-data offline error; each branch keeps
            // its own retry. HomeViewModel is requested only in the last branch, so no error state
            // creates it.
            when {
                userState.isOfflineErrorVisible -> HomeErrorState(message = offline, onRetry = onUserRetry)
                userState.errorMessage != null -> HomeErrorState(message = userState.errorMessage.resolveCompose(), onRetry = onUserRetry)
                coreDataState.isOfflineErrorVisible -> HomeErrorState(message = offline, onRetry = config::load)
                coreDataState.errorMessage != null -> HomeErrorState(message = coreDataState.errorMessage.resolveCompose(), onRetry = config::load)
                else -> HomeScreen(
                    viewModel = viewModel<HomeViewModel>(factory = AppViewModelFactory),
                    onNavigateToTeldeNiaScreen = { age -> navController.navigate(TeldeNiaScreen(age.id, age.title)) },
                    onNavigateToLanguageCartoonsScreen = { language ->
                        navController.navigate(LanguageCartoonsScreen(language.id, language.title))
                    },
                    onNavigateToCartoonScreen = { cartoon -> navController.navigate(CartoonScreen(cartoon.id)) },
                )
            }
        }
    }
}
