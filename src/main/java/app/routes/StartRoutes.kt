package app.routes

import app.navigation.screens.DashboardWelcomeScreen
import app.navigation.screens.HomeNavGraph

/** Start of the base screen's graph (addRootGraph): the nested home graph, the first tab. */
val BaseStartRoute: Any
    get() = HomeNavGraph.INSTANCE

/** Start of the dashboard tab's graph (addDashboardGraph). */
val DashboardStartRoute: Any
    get() = DashboardWelcomeScreen.INSTANCE
