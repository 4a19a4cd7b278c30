/*
 * Defines the dashboard's route strings and entries, and draws the change-avatar sheet. Each
 * DashboardItem carries a label, an icon, a route and a login flag. All routes share one package
 * prefix, so they match the destinations' serial names. AvatarBottomSheetContent reads a
 * DashboardState and shows exactly one of three views: an error, a progress indicator or the
 * avatar grid. It sends GetDefaultAvatars or UpdateUserAvatar back through onAction.
 */
package app.ui.components3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.catalog.UserProfile
import app.dashboard.DashboardState
import app.sync.DashboardAction
import app.sync.GetDefaultAvatars
import app.sync.UpdateUserAvatar
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.CoroutineScope

// Routes of the dashboard graph's destinations, as navigate(String) matches them: the serial
// names of the screen objects (the same names lambdas.LazyInitializerGroup gives them).
private const val SCREENS = "com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens."

/**
 * These two are built on the same prefix as the entries' routes, for destinations that have no
 * entry in DashboardItem.
 */
const val ANNOUNCEMENTS_ROUTE = SCREENS + "AnnouncementsScreen"
const val NOTIFICATIONS_ROUTE = SCREENS + "NotificationsScreen"

/**
 * The dashboard's entries, in the order AuthActions lists them. SUBSCRIPTION and CHILD_LOCK open
 * screens of the root graph through their own callbacks; the others navigate by [route] within
 * the dashboard graph. Entries with [requiresLogin] are hidden from guests.
 */
enum class DashboardItem(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val route: String,
    val requiresLogin: Boolean
) {
    /**
     * The first five entries need a login; from CHILD_LOCK on, guests see them too.
     */
    EDIT_PROFILE(R.string.edit_profile_title, R.drawable.ic_dashboard_edit_profile, SCREENS + "EditProfileScreen", true),
    CHILDREN(R.string.children_profile_title, R.drawable.ic_dashboard_children, SCREENS + "ChildrenProfileScreen", true),
    SUBSCRIPTION(R.string.subscription_title, R.drawable.ic_dashboard_subscription, SCREENS + "SubscriptionScreen", true),
    PURCHASE_HISTORY(R.string.purchase_history_title, R.drawable.ic_dashboard_purchase_history, SCREENS + "PurchaseHistoryScreen", true),
    SUPPORT(R.string.dashboard_btn_support, R.drawable.ic_dashboard_support, SCREENS + "SupportScreen", true),
    CHILD_LOCK(R.string.children_profile_toolbar_btn_child_lock, R.drawable.ic_dashboard_child_lock, SCREENS + "ChildLockScreen", false),
    /**
     * This route's screen name differs from the entry's name, so searching for the destination by
     * the entry name will not find it.
     */
    LANGUAGE_GUIDE(R.string.multilingual_guide_title, R.drawable.ic_dashboard_language_guide, SCREENS + "ZalraNixScreen", false),
    APP_GUIDE(R.string.app_guide_title, R.drawable.ic_dashboard_app_guide, SCREENS + "AppGuideScreen", false),
    APP_CHANGELOG(R.string.app_changelog_title, R.drawable.ic_dashboard_app_changelog, SCREENS + "AppChangelogScreen", false),
    ABOUT_US(R.string.about_us_title, R.drawable.ic_dashboard_about_us, SCREENS + "AboutUsScreen", false),
    PRIVACY_POLICY(R.string.privacy_policy_title, R.drawable.ic_dashboard_privacy_policy, SCREENS + "PrivacyPolicyScreen", false),
}

/**
 * The change avatar sheet: the offline error or the load error (each tapped to load again), a
 * progress indicator while the avatars load or the chosen one is saved, else the default avatars;
 * choosing one asks for the update with the profile's names.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarBottomSheetContent(
    state: DashboardState,
    userProfile: UserProfile?,
    sheetState: SheetState,
    scope: CoroutineScope,
    onAction: (DashboardAction) -> Unit
) {
    // The offline flag wins over any load error message; null means neither is set.
    val errorMessage = when {
        state.isDefaultAvatarsOfflineErrorVisible -> stringResource(R.string.error_network_connection_unavailable)
        else -> state.defaultAvatarsErrorMessage?.asString()
    }
    when {
        // This branch is tested first, so an error shows even while a load runs; tapping the error
        // requests the avatars again.
        errorMessage != null -> Text(
            text = errorMessage,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) { onAction(GetDefaultAvatars) }
                .padding(24.dp)
        )

        // Either load shows the same indicator. While the chosen avatar is being saved, the grid
        // is hidden and no second choice can be made.
        state.isDefaultAvatarsLoading || state.isUpdateAvatarLoading -> Box(
            modifier = Modifier.fillMaxWidth().height(200.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }

        else -> LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Indices are passed one-based, so the first avatar gets 1. A tap sends the profile's
            // names with the URL; with no profile, both names are null.
            itemsIndexed(state.defaultAvatars) { index, avatarUrl ->
                DefaultAvatar(
                    avatarIndex = index + 1,
                    avatarUrl = avatarUrl,
                    onClick = {
                        onAction(UpdateUserAvatar(userProfile?.firstName, userProfile?.lastName, avatarUrl))
                    }
                )
            }
        }
    }
}
