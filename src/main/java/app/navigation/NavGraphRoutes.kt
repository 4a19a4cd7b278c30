package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.account.UserViewModel
import app.compose2.HomeScreen
import app.di.AppViewModelFactory
import app.navigation.screens.CartoonScreen
import app.navigation.screens.LanguageCartoonsScreen
import app.navigation.screens.TeldeNiaScreen
import app.state2.HomeViewModel

/**
 * The route contents the navigation graphs (DashboardNavGraph, HomeNavGraph) call. Only the
 * home route so far; the others are added with their screens.
 */
object NavGraphs {

    /**
     * The home feed of the nested home graph. An age opens its cartoons, a language its cartoons
     * and a cartoon its details, on [navController] (the base screen's controller).
     */
    @Composable
    fun homeRouteLambda(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        userViewModel: UserViewModel,
        config: CoreDataViewModel,
        navController: NavHostController,
    ) {
        HomeScreen(
            viewModel = viewModel<HomeViewModel>(factory = AppViewModelFactory),
            onNavigateToTeldeNiaScreen = { age -> navController.navigate(TeldeNiaScreen(age.id, age.title)) },
            onNavigateToLanguageCartoonsScreen = { language ->
                navController.navigate(LanguageCartoonsScreen(language.id, language.title))
            },
            onNavigateToCartoonScreen = { cartoon -> navController.navigate(CartoonScreen(cartoon.id)) },
        )
    }
}
