/*
 * Maps an integer to one fixed navigation on the captured NavController that takes no argument, so
 * a screen can receive a plain callback without knowing any route. Several values make the same
 * call: 0, 1 and 10 are identical, as are 2 and 6, 3 and 7, and 4 and 8. Values 12 to 14 pass a
 * NavigateToDestinationAction as the NavOptionsBuilder block, and that action's own case decides
 * which popUpTo is applied.
 */
package app.navigation

import androidx.navigation.NavController
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import app.navigation.screens.BaseScreen
import app.navigation.screens.ChildLockScreen
import app.navigation.screens.DashboardScreen
import app.navigation.screens.HomeScreen
import app.navigation.screens.LoginScreen
import app.navigation.screens.NewTicketScreen
import app.navigation.screens.RegisterScreen
import app.navigation.screens.SubscriptionScreen
import app.navigation.screens.VideoPlayerScreen
import app.downloads2.StateMapper

/**
 * Argument-less navigation action selected by [value].
 */
class NavigateActionCallback(
    val navController: NavController,
    val value: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Every matched branch returns Unit. The fallback returns whatever k8.b0_2() yields, which
        // is why the result type is Any?.
        when (value) {
            0 -> {
                NavController.e(navController, HomeScreen)
                return Unit
            }
            1 -> {
                NavController.e(navController, HomeScreen)
                return Unit
            }
            2 -> {
                navController.navigate(LoginScreen)
                return Unit
            }
            3 -> {
                navController.navigate(RegisterScreen)
                return Unit
            }
            4 -> {
                navController.navigate(SubscriptionScreen())
                return Unit
            }
            5 -> {
                navController.navigate(
                    DashboardScreen,
                    StateMapper(8)
                )
                return Unit
            }
            6 -> {
                navController.navigate(LoginScreen)
                return Unit
            }
            7 -> {
                navController.navigate(RegisterScreen)
                return Unit
            }
            8 -> {
                navController.navigate(
                    SubscriptionScreen()
                )
                return Unit
            }
            9 -> {
                navController.navigate(
                    ChildLockScreen(ChildLockDestination.DASHBOARD_NAV_GRAPH)
                )
                return Unit
            }
            10 -> {
                NavController.e(navController, HomeScreen)
                return Unit
            }
            11 -> {
                // The video id is a fixed string literal, so this branch always opens the same
                // movie entry.
                navController.navigate(VideoPlayerScreen("-1001", CartoonType.MOVIE))
                return Unit
            }
            12 -> {
                // NavigateToDestinationAction case 10 casts its argument to NavOptionsBuilder and
                // calls popUpTo on it. Its (Any?) -> Unit type is accepted wherever a
                // NavOptionsBuilder.() -> Unit block is expected.
                navController.navigate(
                    BaseScreen,
                    NavigateToDestinationAction(navController, 10)
                )
                return Unit
            }
            13 -> {
                navController.navigate(
                    BaseScreen,
                    NavigateToDestinationAction(navController, 12)
                )
                return Unit
            }
            14 -> {
                // Same pattern, but it opens ChildLockScreen with builder case 11, which differs
                // from case 10 only in the StateMapper value given to popUpTo.
                navController.navigate(
                    ChildLockScreen(ChildLockDestination.BASE_SCREEN),
                    NavigateToDestinationAction(navController, 11)
                )
                return Unit
            }
            15 -> {
                navController.navigate(NewTicketScreen)
                return Unit
            }
            16 -> {
                // The && short-circuits, so navController.a() is called only when navController.g
                // is true. The flag passed on is true only when that result exceeds 1, for example
                // 2.
                navController.f.f(
                    navController.g
                            && navController.a()
                            > 1
                )
                return Unit
            }
            else -> {
                return k8.b0_2()
            }
        }
    }
}
