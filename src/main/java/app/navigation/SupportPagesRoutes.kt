/*
 * Groups the support screens and the five information pages of the dashboard graph. Support routes
 * turn screen callbacks into navigate calls on the controller they receive. The information pages
 * each collect one state flow from their own ViewModel and pass title, content, error, offline
 * flag, loading flag and a reload function to the shared PageScreen, which decides what to show.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.aboutus4.AboutUsViewModel
import app.account.UserViewModel
import app.common.WelteRaViewModel
import app.di.AppViewModelFactory
import app.guide.ui.AppGuideViewModel
import app.navigation.screens.NewTicketScreen
import app.navigation.screens.WelteRaScreen
import app.pages.PageScreen
import app.settings.PrivacyPolicyViewModel
import app.support.SupportScreen
import app.support.conversation.WelteRaConversationScreen
import changelog.ui.ChangelogViewModel
import com.gartafen.dozabanesho.R
import multilingual.guide.viewmodel.ZalraNixViewModel
import ticket.NewTicketViewModel
import ticketui.NewTicketContent

/**
 * The support and information pages of the dashboard graph. The support routes navigate on the
 * dashboard controller they are handed: the new-ticket button as NavigateActionCallback 15
 * (NewTicketScreen), a conversation as NavigateToDestinationAction 13 (WelteRaScreen with its id
 * and title).
 */
@Composable
fun NavGraphs.supportRouteComposable(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    navController: NavHostController,
) {
    // The ViewModel type is inferred from SupportScreen's parameter. A ticket's id and title go
    // into the conversation route, where the conversation's ViewModel reads them back.
    SupportScreen(
        viewModel = viewModel(factory = AppViewModelFactory),
        onNavigateToNewTicketScreen = { navController.navigate(NewTicketScreen.INSTANCE) },
        onNavigateToWelteRaScreen = { ticket -> navController.navigate(WelteRaScreen(ticket.id, ticket.title)) },
    )
}

/**
 * The new-ticket form. navigateUp takes it off the dashboard controller, returning to the support
 * screen when that screen pushed it.
 */
@Composable
fun NavGraphs.newTicketRouteComposable(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    navController: NavHostController,
) {
    NewTicketContent(
        viewModel = viewModel<NewTicketViewModel>(factory = AppViewModelFactory),
        onNavigateUp = { navController.navigateUp() },
    )
}

/** The conversation's id and title reach the ViewModel through the entry's SavedStateHandle. */
@Composable
fun NavGraphs.welteRaRouteComposable(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    navController: NavHostController,
) {
    // Back pops the dashboard controller, returning to the support list when the list opened the
    // conversation.
    WelteRaConversationScreen(
        viewModel = viewModel<WelteRaViewModel>(factory = AppViewModelFactory),
        onNavigateUp = { navController.navigateUp() },
    )
}

/** The language guide (ZalraNixScreen). */
@Composable
fun NavGraphs.settingsRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Every page below follows the same pattern: the ViewModel comes from AppViewModelFactory, and
    // its state is collected while the lifecycle is at least STARTED.
    val viewModel = viewModel<ZalraNixViewModel>(factory = AppViewModelFactory)
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A null guide gives null content, and PageScreen then draws only the title unless the loading
    // flag or an error is set.
    PageScreen(R.string.multilingual_guide_title, state.zalraNix?.content, state.errorMessage,
        state.isOfflineErrorVisible, state.isLoading, viewModel::refresh)
}

/** The app guide (AppGuideScreen). */
@Composable
fun NavGraphs.detailRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val viewModel = viewModel<AppGuideViewModel>(factory = AppViewModelFactory)
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Retry calls fetchAppGuide on the same ViewModel whose state fills the page.
    PageScreen(R.string.app_guide_title, state.appGuide?.content, state.errorMessage,
        state.isOfflineErrorVisible, state.isLoading, viewModel::fetchAppGuide)
}

/** The changelog (AppChangelogScreen). */
@Composable
fun NavGraphs.searchRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val viewModel = viewModel<ChangelogViewModel>(factory = AppViewModelFactory)
    // This page collects the changelog flow rather than a flow named state, and retries with
    // refreshChangelog.
    val state by viewModel.changelog.collectAsStateWithLifecycle()
    PageScreen(R.string.app_changelog_title, state.appChangelog?.content, state.errorMessage,
        state.isOfflineErrorVisible, state.isLoading, viewModel::refreshChangelog)
}

/** About us (AboutUsScreen). */
@Composable
fun NavGraphs.editRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val viewModel = viewModel<AboutUsViewModel>(factory = AppViewModelFactory)
    // About us reads uiState and retries with refresh.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    PageScreen(R.string.about_us_title, state.aboutUs?.content, state.errorMessage,
        state.isOfflineErrorVisible, state.isLoading, viewModel::refresh)
}

/** The privacy policy (PrivacyPolicyScreen). */
@Composable
fun NavGraphs.helpRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val viewModel = viewModel<PrivacyPolicyViewModel>(factory = AppViewModelFactory)
    // The privacy policy reads privacyPolicyUiState and retries with getPrivacyPolicy.
    val state by viewModel.privacyPolicyUiState.collectAsStateWithLifecycle()
    PageScreen(R.string.privacy_policy_title, state.privacyPolicy?.content, state.errorMessage,
        state.isOfflineErrorVisible, state.isLoading, viewModel::getPrivacyPolicy)
}
