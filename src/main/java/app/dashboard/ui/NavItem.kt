/*
 * Defines the five tabs of the bottom bar. Each tab pairs a navigation route object with the
 * string and drawable resources for its label and icon. The order of the entries is the order of
 * the tabs, and ordinal follows it, so moving an entry moves its tab.
 */
package app.dashboard.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.navigation.screens.DashboardScreen
import app.navigation.screens.DownloadsScreen
import app.navigation.screens.FavoritesScreen
import app.navigation.screens.HomeNavGraph
import app.navigation.screens.SearchScreen
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType

/**
 * The tabs of the base screen's bottom navigation, in their order. A tab is the current one when
 * the current destination or one of its parents has the class of [route].
 */
enum class NavItem(
    val route: Any,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
) {
    HOME(HomeNavGraph.INSTANCE, R.string.base_nav_title_home, R.drawable.ic_base_nav_home),
    /**
     * SEARCH is the only tab whose route carries an argument. It is one SearchScreen, created with
     * the enum and then kept, so opening this tab always starts on CartoonType.MOVIE. The other
     * tabs share their screen's INSTANCE.
     */
    SEARCH(SearchScreen(CartoonType.MOVIE), R.string.base_nav_title_search, R.drawable.ic_base_nav_search),
    DOWNLOADS(DownloadsScreen.INSTANCE, R.string.base_nav_title_downloads, R.drawable.ic_base_nav_downloads),
    FAVORITES(FavoritesScreen.INSTANCE, R.string.base_nav_title_favorites, R.drawable.ic_base_nav_favorites),
    DASHBOARD(DashboardScreen.INSTANCE, R.string.base_nav_title_dashboard, R.drawable.ic_base_nav_dashboard),
}
