/*
 * Two dashboard-graph contents that each just hand a ViewModel from AppViewModelFactory to its
 * screen: announcements and purchase history.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import announcementsui.AnnouncementManager
import announcementsui.AnnouncementsScreen
import app.account.UserViewModel
import app.di.AppViewModelFactory
import com.google.android.gms.internal.measurement.a4_2
import purchasehistory2.PurchaseHistoryScreen
import purchasehistory2.PurchaseHistoryViewModel

/** The announcements of the dashboard graph (AnnouncementsScreen); reads nothing from the entry. */
@Composable
fun NavGraphs.profileRouteLambda(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // No callbacks are passed, so the announcements screen cannot navigate from here.
    AnnouncementsScreen(viewModel = viewModel<AnnouncementManager>(factory = AppViewModelFactory))
}

/** The purchase history of the dashboard graph (PurchaseHistoryScreen), as DashboardNavGraph calls it. */
@Composable
fun a4_2.k(userViewModel: UserViewModel) {
    // No navigation callback is passed; the history screen is driven only by its ViewModel.
    PurchaseHistoryScreen(viewModel = viewModel<PurchaseHistoryViewModel>(factory = AppViewModelFactory))
}
