/*
 * Home screen state; isUserLoggedIn is nullable, so login status can also be unknown.
 */
package home

data class HomeState(
    val isUserLoggedIn: Boolean?,
    val anonymousHomeState: AnonymousHomeState,
    val loggedInHomeState: LoggedInHomeState,
    val isExitApplicationDialogVisible: Boolean
)
