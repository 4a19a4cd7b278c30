/*
 * Builds the dashboard and home navigation graphs as function objects of type (NavGraphBuilder) ->
 * Unit, so each can be handed to a graph-building call and run against its builder. Each invoke
 * registers one destination per route type through the type-safe composable<T> call. A destination
 * either forwards its animated scope and back-stack entry to a NavGraphs helper or renders a
 * screen directly. The view models and nav controllers are captured once in the constructor and
 * shared by every destination the instance registers.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.CoreDataViewModel
import app.account.UserViewModel
import app.editprofile.UserDetailsScreen
import app.navigation.screens.AboutUsScreen
import app.navigation.screens.TeldeNiaScreen
import app.navigation.screens.AnnouncementsScreen
import app.navigation.screens.AppChangelogScreen
import app.navigation.screens.AppGuideScreen
import app.navigation.screens.ChildrenProfileScreen
import app.navigation.screens.DashboardWelcomeScreen
import app.navigation.screens.EditProfileScreen
import app.navigation.screens.HomeScreen
import app.navigation.screens.LanguageCartoonsScreen
import app.navigation.screens.ZalraNixScreen
import app.navigation.screens.NewTicketScreen
import app.navigation.screens.NotificationsScreen
import app.navigation.screens.PrivacyPolicyScreen
import app.navigation.screens.PurchaseHistoryScreen
import app.navigation.screens.WelteRaScreen
import app.navigation.screens.SupportScreen
import app.navigation.screens.UpsertChildScreen
import app.ui5.showSettingsScreen
import com.google.android.gms.internal.measurement.a4_2

/**
 * Holds two distinct controllers: the dashboard controller, given to several destinations, and the
 * root controller, given only to the welcome destination.
 */
class DashboardNavGraph(
    private val dashboardNavController: NavHostController,
    private val config: CoreDataViewModel,
    private val userViewModel: UserViewModel,
    private val rootNavController: NavHostController
) : (NavGraphBuilder) -> Unit {

    /**
     * Each composable<T> call keys a destination by the route type T. Inside each block, this is
     * the AnimatedContentScope and arguments is the NavBackStackEntry, and both are passed
     * unchanged to the helper.
     */
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        // Only destination that receives every captured dependency, including the root controller.
        builder.composable<DashboardWelcomeScreen> { arguments ->
            NavGraphs.DashboardRouteLambda(
                this,
                arguments,
                userViewModel,
                config,
                dashboardNavController,
                rootNavController
            )
        }
        // Renders inline the same call that ComposableRouteContent makes, without reading the
        // entry.
        builder.composable<NotificationsScreen> {
            showSettingsScreen(userViewModel)

        }
        builder.composable<AnnouncementsScreen> { arguments ->
            NavGraphs.profileRouteLambda(this, arguments)
        }
        // Inline twin of ComposableRouteContent2.
        builder.composable<EditProfileScreen> {
            UserDetailsScreen(userViewModel)
        }
        builder.composable<ChildrenProfileScreen> { arguments ->
            NavGraphs.detailScreenRouteComposable(
                this,
                arguments,
                userViewModel,
                dashboardNavController
            )
        }
        // Besides the welcome destination, the only one here given config.
        builder.composable<UpsertChildScreen> { arguments ->
            NavGraphs.routeBuilderLambda(
                this,
                arguments,
                userViewModel,
                config,
                dashboardNavController
            )
        }
        // Inline twin of ComposableRouteContent3.
        builder.composable<PurchaseHistoryScreen> {
            a4_2.k(userViewModel)
        }
        // Support, new-ticket and Welte-Ra destinations all receive the user view model and the
        // dashboard controller, but not config.
        builder.composable<SupportScreen> { arguments ->
            NavGraphs.supportRouteComposable(
                this,
                arguments,
                userViewModel,
                dashboardNavController
            )
        }
        builder.composable<NewTicketScreen> { arguments ->
            NavGraphs.newTicketRouteComposable(
                this,
                arguments,
                userViewModel,
                dashboardNavController
            )
        }
        builder.composable<WelteRaScreen> { arguments ->
            NavGraphs.welteRaRouteComposable(
                this,
                arguments,
                userViewModel,
                dashboardNavController
            )
        }
        // This and the next three destinations pass only the scope and entry, so no view model or
        // controller from this class reaches their helpers.
        builder.composable<ZalraNixScreen> { arguments ->
            NavGraphs.settingsRouteLambda(this, arguments)
        }
        builder.composable<AppGuideScreen> { arguments ->
            NavGraphs.detailRouteLambda(this, arguments)
        }
        builder.composable<AppChangelogScreen> { arguments ->
            NavGraphs.searchRouteLambda(this, arguments)
        }
        builder.composable<AboutUsScreen> { arguments ->
            NavGraphs.editRouteLambda(this, arguments)
        }
        builder.composable<PrivacyPolicyScreen> { arguments ->
            NavGraphs.helpRouteLambda(this, arguments)
        }
    }

}

// Destinations of the nested home graph.
class HomeNavGraph(
    private val userViewModel: UserViewModel,
    private val config: CoreDataViewModel,
    private val dashboardNavController: NavHostController
) : (NavGraphBuilder) -> Unit {

    /**
     * Registers three destinations. Only the home one receives the user view model and config,
     * while the other two get just the dashboard controller.
     */
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        // Uses the dashboard controller passed in, so navigation from home acts on that controller
        // and not on one owned by this graph.
        builder.composable<HomeScreen> { arguments ->
            NavGraphs.homeRouteLambda(
                this,
                arguments,
                userViewModel,
                config,
                dashboardNavController
            )
        }
        builder.composable<TeldeNiaScreen> { arguments ->
            NavGraphs.teldeNiaRouteLambda(this, arguments, dashboardNavController)
        }
        builder.composable<LanguageCartoonsScreen> { arguments ->
            NavGraphs.languageCartoonsRouteLambda(this, arguments, dashboardNavController)
        }
    }

}
