/*
 * Composes one screen per instance, chosen by caseIndex, with the shared AppStateViewModel and
 * wires that screen's navigation callbacks to NavController actions. Each callback is built inside
 * composer.cache, keyed on composer.changed(navController). The same callback object is therefore
 * reused across recompositions and rebuilt only when a different NavController arrives. The
 * callbacks are NavigateActionCallback or NavigateToDestinationAction instances, and the integer
 * passed to each one selects the route, so a screen's navigation is changed by changing that
 * integer here.
 */
package app.navigation

import app.account.AppStateViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import childrenui.ChildCartoonsScreen
import childrenui.ChildrenProfileContent
import profileui.ProfileScreen
import settingsui.SettingsInfoScreen
import settingsui.SettingsScreen
import subscriptionui.AboutScreen
import supportui.SupportScreen
import ticketui.NewTicketContent

/**
 * Composable content of the navigation route selected by [caseIndex]
 * for screens that also receive [repository].
 * Callbacks are remembered per [navController] before the screen is invoked.
 */
class DetailScreenRouteComposable(
    val repository: AppStateViewModel,
    val navController: NavController,
    val caseIndex: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Any {
    override fun invoke(
        scope: AnimatedContentScope,
        key: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ): Any {
        // caseIndex is a val, so each instance always takes the same branch, and the positional
        // slots read by changed and cache line up on every recomposition. Any value outside 0 to
        // 6, negatives included, falls through to SettingsInfoScreen.
        when (caseIndex) {
            0 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                // Action 1 passes navController and HomeScreen to NavController.e, the same call
                // that actions 0 and 10 make.
                val onHome = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 1) }
                // The cast is needed because NavigateActionCallback is typed () -> Any? while the
                // screen takes () -> Unit. Both function types erase to the same JVM interface, so
                // the cast does not fail at runtime.
                SettingsScreen(repository, onNavigateUp, onHome as () -> Unit, null, null, composer, 0)
            }
            1 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                val onHome = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 0) }
                ProfileScreen(repository, onNavigateUp, onHome as () -> Unit, null, null, composer, 0)
            }
            2 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                // Action 1 casts the clicked value to String and navigates to CartoonScreen with
                // it, so a null or non-String argument throws.
                val onCartoonClick = composer.cache(composer.changed(navController)) { NavigateToDestinationAction(navController, 1) }
                ChildCartoonsScreen(repository, onNavigateUp, onCartoonClick, null, null, composer, 0)
            }
            3 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                val onHome = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 10) }
                AboutScreen(repository, onNavigateUp, onHome as () -> Unit, null, null, composer, 0)
            }
            4 -> {
                // Action 4 accepts a null argument here and then builds UpsertChildScreen with a
                // null childId.
                val onChildClick = composer.cache(composer.changed(navController)) { NavigateToDestinationAction(navController, 4) }
                ChildrenProfileContent(repository, onChildClick, null, null, composer, 0)
            }
            5 -> {
                // Action 15 navigates to NewTicketScreen, whose content is composed by case 6
                // below.
                val onNewTicket = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 15) }
                // Action 13 casts its argument to WelteRa and copies conversationId
                // and title into WelteRaScreen.
                val onConversationClick = composer.cache(composer.changed(navController)) { NavigateToDestinationAction(navController, 13) }
                SupportScreen(repository, onNewTicket as () -> Unit, onConversationClick, null, composer, 0)
            }
            6 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                NewTicketContent(repository, onNavigateUp, null, composer, 0)
            }
            else -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                SettingsInfoScreen(repository, onNavigateUp, null, composer, 0)
            }
        }
        return Unit
    }
}
