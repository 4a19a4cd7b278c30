/*
 * Three route-content classes, each a function object of type @Composable (AnimatedContentScope,
 * NavBackStackEntry) -> Unit, so an instance fits wherever a navigation composable content lambda
 * is expected. Each captures a UserViewModel when built and, on every recomposition of its invoke,
 * renders one screen with that view model.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.account.UserViewModel
import app.editprofile.UserDetailsScreen
import app.ui5.showSettingsScreen
import com.google.android.gms.internal.measurement.a4_2

/**
 * Shows the same content as the NotificationsScreen destination in DashboardNavGraph.
 */
class ComposableRouteContent(
    private val userViewModel: UserViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        showSettingsScreen(userViewModel = userViewModel)
    }

}

/**
 * Shows the same content as the EditProfileScreen destination in DashboardNavGraph.
 */
class ComposableRouteContent2(
    private val userViewModel: UserViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        UserDetailsScreen(userViewModel)
    }

}

/**
 * Shows the same content as the PurchaseHistoryScreen destination in DashboardNavGraph.
 */
class ComposableRouteContent3(
    private val userViewModel: UserViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        a4_2.k(userViewModel)
    }

}
