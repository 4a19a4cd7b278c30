/*
 * Builds the browse screens of the home and base graphs: cartoons by age, cartoons by language,
 * and the search tab. Each one gets its view model from AppViewModelFactory, owned by its back
 * stack entry. A cartoon opens by navigating to CartoonScreen with its id on the controller passed
 * in, so the details go onto the same back stack as the list.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.CoreDataViewModel
import app.di.AppViewModelFactory
import app.navigation.screens.CartoonScreen
import app.paging.CartoonsFilterViewModel
import app.playback.LanguageCartoonsViewModel
import app.reader.SearchViewModel

/**
 * The cartoons of one age (TeldeNiaScreen) in the nested home graph. The view model reads the
 * age from the entry's route; back goes up and a cartoon opens its details on [navController].
 */
@Composable
fun NavGraphs.teldeNiaRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry, navController: NavHostController) {
    // Back uses navigateUp on the same controller that opens the details, so it returns within
    // this graph.
    teldenia.TeldeNiaScreen(
        viewModel = viewModel<CartoonsFilterViewModel>(factory = AppViewModelFactory),
        onNavigateUp = { navController.navigateUp() },
        onNavigateToCartoonScreen = { cartoon -> navController.navigate(CartoonScreen(cartoon.id)) },
    )
}

/** The cartoons of one language (LanguageCartoonsScreen) in the nested home graph. */
@Composable
fun NavGraphs.languageCartoonsRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry, navController: NavHostController) {
    app.playback.LanguageCartoonsScreen(
        viewModel = viewModel<LanguageCartoonsViewModel>(factory = AppViewModelFactory),
        onNavigateUp = { navController.navigateUp() },
        onNavigateToCartoonScreen = { cartoon -> navController.navigate(CartoonScreen(cartoon.id)) },
    )
}

/**
 * The Search tab (SearchScreen(cartoonType)) of the base graph; the filter choices are the core
 * data [config] holds. A cartoon opens its details on [navController].
 */
@Composable
fun NavGraphs.searchTabRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry, config: CoreDataViewModel, navController: NavHostController) {
    // The core data is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the search screen.
    val coreDataState by config.dataProvider.collectAsStateWithLifecycle()
    // The filter choices are whatever the core data view model last emitted, read again on every
    // recomposition.
    app.reader.SearchScreen(
        viewModel = viewModel<SearchViewModel>(factory = AppViewModelFactory),
        coreData = coreDataState.coreData,
        onNavigateToCartoonScreen = { cartoon -> navController.navigate(CartoonScreen(cartoon.id)) },
    )
}
