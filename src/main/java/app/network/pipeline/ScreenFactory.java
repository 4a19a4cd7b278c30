/*
 * Produces one of thirty kinds of value, chosen by the integer fixed at construction. The values
 * are response holders and builders, a random number, zero offset and size, a wrapped HTTP client,
 * a serializer, and descriptors that pair navigation screen singletons with their qualified names.
 * Each instance acts as a no-argument action, so one class backs many providers that differ only
 * in kind, and every invoke call evaluates its case again. Kinds 0 through 28 have their own
 * cases; every other value, including negatives, falls through to the register screen descriptor.
 */
package app.network.pipeline;

import java.lang.annotation.Annotation;

import app.callbacks.Size;
import app.navigation.screens.AboutUsScreen;
import app.navigation.screens.AnnouncementsScreen;
import app.navigation.screens.AppChangelogScreen;
import app.navigation.screens.AppGuideScreen;
import app.navigation.screens.ArticlesScreen;
import app.navigation.screens.BaseScreen;
import app.navigation.screens.ChildrenProfileScreen;
import app.navigation.screens.DashboardScreen;
import app.navigation.screens.DashboardWelcomeScreen;
import app.navigation.screens.DownloadsScreen;
import app.navigation.screens.EditProfileScreen;
import app.navigation.screens.FavoritesScreen;
import app.navigation.screens.HomeNavGraph;
import app.navigation.screens.HomeScreen;
import app.navigation.screens.IntroVideoScreen;
import app.navigation.screens.LoginScreen;
import app.navigation.screens.ZalraNixScreen;
import app.navigation.screens.NewTicketScreen;
import app.navigation.screens.NotificationsScreen;
import app.navigation.screens.PrivacyPolicyScreen;
import app.navigation.screens.PurchaseHistoryScreen;
import app.navigation.screens.RegisterScreen;
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;
import app.filters.FormatStepFunction;
import engine.EngineWrapper;
import functions.Action0;
import geometry.Offset;
import holders.ResponseBuilder;
import httpclient.EngineFactory;
import httpclient.HttpClient;
import random.RandomSource;
import random.RandomSources;
import serialization.ScreenDescriptor;
import ui.usagelimit.AppUsageLimitUiKt;

public final class ScreenFactory implements Action0 {
    /**
     * Selects the case in invoke. Because it is final, an instance returns the same kind of value
     * on every call.
     */
    public final int kind;

    public ScreenFactory(int k) {
        kind = k;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new result object. The screen cases wrap existing INSTANCE singletons
        // in a new descriptor each time.
        switch (kind) {
        case 0:
            return new ResponseInitializer();
        // Kinds 1 and 2 both return a new ResponseBuilder, so either kind yields the same type
        // here.
        case 1:
            return new ResponseBuilder();
        case 2:
            return new ResponseBuilder();
        case 3:
            // The bound keeps the sum from overflowing: the largest draw, 0x7FFEFFFF, plus 0x10000
            // is exactly 0x7FFFFFFF (2147483647), and the smallest result is 65536.
            RandomSource defaultSource = RandomSources.DEFAULT;
            // random value from 0x10000 up to Integer.MAX_VALUE
            return RandomSources.DEFAULT.generator().nextInt(0x7FFF0000) + 0x10000;
        case 4:
            // Offset and Size both start at zero in each dimension, and a fresh object is created
            // on every call.
            return new Offset(0, 0);
        case 5:
            // zero-size
            return new Size(0, 0);
        case 6:
            // The configuration is built with the argument 26 and passed with the default engine
            // factory to create the client. A new client is made on every invoke, so a caller that
            // needs one shared client must keep the returned wrapper.
            FormatStepFunction configuration = new FormatStepFunction(26);
            HttpClient client = AppUsageLimitUiKt.createHttpClient(EngineFactory.DEFAULT, configuration);
            return new EngineWrapper(client);
        case 7:
            // Each descriptor takes the screen's fully qualified name as a string, its singleton
            // instance and an empty annotation array. Name and instance must be kept in step when
            // a screen is added or renamed.
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.AboutUsScreen", AboutUsScreen.INSTANCE, new Annotation[0]);
        case 8:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.AnnouncementsScreen", AnnouncementsScreen.INSTANCE, new Annotation[0]);
        case 9:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.AppChangelogScreen", AppChangelogScreen.INSTANCE, new Annotation[0]);
        case 10:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.AppGuideScreen", AppGuideScreen.INSTANCE, new Annotation[0]);
        case 11:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.ArticlesScreen", ArticlesScreen.INSTANCE, new Annotation[0]);
        case 12:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.BaseScreen", BaseScreen.INSTANCE, new Annotation[0]);
        case 13:
            // Kind 13 differs from its neighbours: it returns the ChildLockDestination serializer
            // from its companion rather than a ScreenDescriptor.
            return ChildLockDestination.Companion.serializer();
        case 14:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.ChildrenProfileScreen", ChildrenProfileScreen.INSTANCE, new Annotation[0]);
        case 15:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.DashboardScreen", DashboardScreen.INSTANCE, new Annotation[0]);
        case 16:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.DashboardWelcomeScreen", DashboardWelcomeScreen.INSTANCE, new Annotation[0]);
        case 17:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.DownloadsScreen", DownloadsScreen.INSTANCE, new Annotation[0]);
        case 18:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.EditProfileScreen", EditProfileScreen.INSTANCE, new Annotation[0]);
        case 19:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.FavoritesScreen", FavoritesScreen.INSTANCE, new Annotation[0]);
        case 20:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.HomeNavGraph", HomeNavGraph.INSTANCE, new Annotation[0]);
        case 21:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.HomeScreen", HomeScreen.INSTANCE, new Annotation[0]);
        case 22:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.IntroVideoScreen", IntroVideoScreen.INSTANCE, new Annotation[0]);
        case 23:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.LoginScreen", LoginScreen.INSTANCE, new Annotation[0]);
        case 24:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.ZalraNixScreen", ZalraNixScreen.INSTANCE, new Annotation[0]);
        case 25:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.NewTicketScreen", NewTicketScreen.INSTANCE, new Annotation[0]);
        case 26:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.NotificationsScreen", NotificationsScreen.INSTANCE, new Annotation[0]);
        case 27:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.PrivacyPolicyScreen", PrivacyPolicyScreen.INSTANCE, new Annotation[0]);
        case 28:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.PurchaseHistoryScreen", PurchaseHistoryScreen.INSTANCE, new Annotation[0]);
        // Any kind above 28 or below 0 lands here, so an out-of-range kind yields the register
        // screen descriptor silently instead of failing.
        default:
            return new ScreenDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.RegisterScreen", RegisterScreen.INSTANCE, new Annotation[0]);
        }
    }
}
