/*
 * Chooses by id the screen object whose serializer a lazy should hold, and builds an object
 * serializer for it from the full serial name and the screen's single INSTANCE. Ids 7 to 12 and 14
 * to 28 each have their own branch. Every other id falls to the else branch and gets
 * RegisterScreen. Each screen must keep the id it has here, or its lazy would hold another
 * screen's serializer.
 */
package lambdas

import app.navigation.screens.AboutUsScreen
import app.navigation.screens.AnnouncementsScreen
import app.navigation.screens.AppChangelogScreen
import app.navigation.screens.AppGuideScreen
import app.navigation.screens.ArticlesScreen
import app.navigation.screens.BaseScreen
import app.navigation.screens.ChildrenProfileScreen
import app.navigation.screens.DashboardScreen
import app.navigation.screens.DashboardWelcomeScreen
import app.navigation.screens.DownloadsScreen
import app.navigation.screens.EditProfileScreen
import app.navigation.screens.FavoritesScreen
import app.navigation.screens.HomeNavGraph
import app.navigation.screens.HomeScreen
import app.navigation.screens.IntroVideoScreen
import app.navigation.screens.LoginScreen
import app.navigation.screens.NewTicketScreen
import app.navigation.screens.NotificationsScreen
import app.navigation.screens.PrivacyPolicyScreen
import app.navigation.screens.PurchaseHistoryScreen
import app.navigation.screens.RegisterScreen
import app.navigation.screens.ZalraNixScreen
import serialization.ScreenDescriptor

/**
 * Every serial name is this prefix plus the screen's simple class name. Changing it changes every
 * name built here, and encoded values that carry the old names would no longer match these
 * screens.
 */
private const val SCREENS = "com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens."

/**
 * Initializer of the serializer that a stateless screen object keeps in its lazy. The ids are the
 * ones app.network.pipeline.ScreenFactory gives each screen (7 to 29); each call builds a new
 * object serializer for the screen's INSTANCE.
 */
class LazyInitializerGroup(private val id: Int) : () -> Any {
    /**
     * Each call builds a new descriptor; a Kotlin lazy calls its initializer only once and keeps
     * the first result. Example: id 21 gives the prefix plus "HomeScreen" together with
     * HomeScreen.INSTANCE.
     */
    override fun invoke(): Any = when (id) {
        7 -> ScreenDescriptor(SCREENS + "AboutUsScreen", AboutUsScreen.INSTANCE, emptyArray())
        8 -> ScreenDescriptor(SCREENS + "AnnouncementsScreen", AnnouncementsScreen.INSTANCE, emptyArray())
        9 -> ScreenDescriptor(SCREENS + "AppChangelogScreen", AppChangelogScreen.INSTANCE, emptyArray())
        10 -> ScreenDescriptor(SCREENS + "AppGuideScreen", AppGuideScreen.INSTANCE, emptyArray())
        11 -> ScreenDescriptor(SCREENS + "ArticlesScreen", ArticlesScreen.INSTANCE, emptyArray())
        // After BaseScreen at 12 the next branch is 14, so an id of 13 reaches the else branch.
        12 -> ScreenDescriptor(SCREENS + "BaseScreen", BaseScreen.INSTANCE, emptyArray())
        14 -> ScreenDescriptor(SCREENS + "ChildrenProfileScreen", ChildrenProfileScreen.INSTANCE, emptyArray())
        15 -> ScreenDescriptor(SCREENS + "DashboardScreen", DashboardScreen.INSTANCE, emptyArray())
        16 -> ScreenDescriptor(SCREENS + "DashboardWelcomeScreen", DashboardWelcomeScreen.INSTANCE, emptyArray())
        17 -> ScreenDescriptor(SCREENS + "DownloadsScreen", DownloadsScreen.INSTANCE, emptyArray())
        18 -> ScreenDescriptor(SCREENS + "EditProfileScreen", EditProfileScreen.INSTANCE, emptyArray())
        19 -> ScreenDescriptor(SCREENS + "FavoritesScreen", FavoritesScreen.INSTANCE, emptyArray())
        20 -> ScreenDescriptor(SCREENS + "HomeNavGraph", HomeNavGraph.INSTANCE, emptyArray())
        21 -> ScreenDescriptor(SCREENS + "HomeScreen", HomeScreen.INSTANCE, emptyArray())
        22 -> ScreenDescriptor(SCREENS + "IntroVideoScreen", IntroVideoScreen.INSTANCE, emptyArray())
        23 -> ScreenDescriptor(SCREENS + "LoginScreen", LoginScreen.INSTANCE, emptyArray())
        24 -> ScreenDescriptor(SCREENS + "ZalraNixScreen", ZalraNixScreen.INSTANCE, emptyArray())
        25 -> ScreenDescriptor(SCREENS + "NewTicketScreen", NewTicketScreen.INSTANCE, emptyArray())
        26 -> ScreenDescriptor(SCREENS + "NotificationsScreen", NotificationsScreen.INSTANCE, emptyArray())
        27 -> ScreenDescriptor(SCREENS + "PrivacyPolicyScreen", PrivacyPolicyScreen.INSTANCE, emptyArray())
        // Id 28 is the last explicit branch. The else branch answers 29 and any id without its own
        // branch.
        28 -> ScreenDescriptor(SCREENS + "PurchaseHistoryScreen", PurchaseHistoryScreen.INSTANCE, emptyArray())
        else -> ScreenDescriptor(SCREENS + "RegisterScreen", RegisterScreen.INSTANCE, emptyArray())
    }
}
