/*
 * Builds and sends one cartoon action event each time it is called with no arguments, with
 * caseIndex choosing the event type. Each branch reads the login status and the profile from the
 * stored UserState when invoke runs. The event carries the stored isFavorite flag and CartoonFile,
 * plus the profile's subscription expiry date. Play and file-download events also carry the watch
 * time in seconds, and both values are null when there is no profile. CartoonListContent builds
 * instances with indices 0 to 3.
 */
package app.cartoon.ui;

import app.state.UserState;
import app.cartoon.DownloadCartoonFile;
import app.cartoon.DownloadFarsiSubtitle;
import app.cartoon.DownloadOriginalSubtitle;
import app.cartoon.PlayMovieFile;
import jz.a_2;
import app.catalog.CartoonFile;
import app.catalog.UserProfile;

public final class CartoonDetailsLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 5 pick a numbered branch. Any other value takes the default branch, which sends
     * DownloadFarsiSubtitle just as case 3 does.
     */
    public final int caseIndex;
    public final kotlin.jvm.functions.Function1 onEvent;
    /**
     * Passed unchanged into every event. It is a boxed Boolean, so it may be null.
     */
    public final Boolean isFavorite;
    public final UserState cartoonState;
    public final CartoonFile cartoonItem;

    public CartoonDetailsLambda(kotlin.jvm.functions.Function1 transform, Boolean bool, UserState userState, CartoonFile cartoonFile, int i) {
        this.caseIndex = i;
        this.onEvent = transform;
        this.isFavorite = bool;
        this.cartoonState = userState;
        this.cartoonItem = cartoonFile;
    }

    @Override
    public final Object invoke() {
        // Declared once outside the switch and reassigned in each branch. Branches that send no
        // watch time never assign subscriptionWatchTimeInSeconds.
        a_2 subscriptionExpiryDate;
        Long subscriptionWatchTimeInSeconds;
        switch (this.caseIndex) {
            case 0: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                // A null profile gives a null expiry date instead of an exception, so a state
                // without a profile still produces an event.
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                if (userProfile != null) {
                    // Boxing lets the same variable carry null when there is no profile. For
                    // example, a watch time of 3600 becomes Long 3600.
                    subscriptionWatchTimeInSeconds = Long.valueOf(userProfile.getSubscriptionWatchTimeInSeconds());
                } else {
                    subscriptionWatchTimeInSeconds = null;
                }
                this.onEvent.invoke(new PlayMovieFile(this.isFavorite, userFlag, subscriptionExpiryDate, subscriptionWatchTimeInSeconds, this.cartoonItem));
                // Every branch sends exactly one event and then returns kotlin.Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            }
            // Collects the same data as case 0 but wraps it in DownloadCartoonFile. Case 4 repeats
            // this branch exactly.
            case 1: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                if (userProfile != null) {
                    subscriptionWatchTimeInSeconds = Long.valueOf(userProfile.getSubscriptionWatchTimeInSeconds());
                } else {
                    subscriptionWatchTimeInSeconds = null;
                }
                this.onEvent.invoke(new DownloadCartoonFile(this.isFavorite, userFlag, subscriptionExpiryDate, subscriptionWatchTimeInSeconds, this.cartoonItem));
                return kotlin.Unit.INSTANCE;
            }
            // Subtitle events take no watch time, so only the expiry date is read from the
            // profile. Case 5 sends the same event.
            case 2: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadOriginalSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return kotlin.Unit.INSTANCE;
            }
            // Farsi subtitle counterpart of case 2 with the same four fields. The default branch
            // repeats it.
            case 3: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadFarsiSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return kotlin.Unit.INSTANCE;
            }
            // Identical to case 1, so indices 1 and 4 send the same DownloadCartoonFile event.
            case 4: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                if (userProfile != null) {
                    subscriptionWatchTimeInSeconds = Long.valueOf(userProfile.getSubscriptionWatchTimeInSeconds());
                } else {
                    subscriptionWatchTimeInSeconds = null;
                }
                this.onEvent.invoke(new DownloadCartoonFile(this.isFavorite, userFlag, subscriptionExpiryDate, subscriptionWatchTimeInSeconds, this.cartoonItem));
                return kotlin.Unit.INSTANCE;
            }
            // Identical to case 2.
            case 5: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadOriginalSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return kotlin.Unit.INSTANCE;
            }
            // Reached for caseIndex 6 and above, or for any negative value.
            default: {
                Boolean userFlag = this.cartoonState.isUserLoggedIn();
                UserProfile userProfile = this.cartoonState.getUserProfile();
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.getSubscriptionExpiryDate();
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadFarsiSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
