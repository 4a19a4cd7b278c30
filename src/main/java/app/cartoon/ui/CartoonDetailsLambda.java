package app.cartoon.ui;

import app.state.UserState;
import app.cartoon.DownloadCartoonFile;
import app.cartoon.DownloadFarsiSubtitle;
import app.cartoon.DownloadOriginalSubtitle;
import app.cartoon.PlayMovieFile;
import jz.DateChecker;
import app.catalog.CartoonFile;
import app.catalog.UserProfile;

/**
 * Click action for one cartoon item. caseIndex picks the event sent to onEvent: 0 plays, 1 and 4
 * download the file, 2 and 5 request the original subtitle. 3 and every other value, negatives
 * included, request the Farsi subtitle.
 */
public final class CartoonDetailsLambda implements xw.a_2 {
    public final int caseIndex;
    public final xw.c_2 onEvent;
    public final Boolean isFavorite;
    public final UserState cartoonState;
    public final CartoonFile cartoonItem;

    public CartoonDetailsLambda(xw.c_2 transform, Boolean bool, UserState userState, CartoonFile cartoonFile, int i) {
        this.caseIndex = i;
        this.onEvent = transform;
        this.isFavorite = bool;
        this.cartoonState = userState;
        this.cartoonItem = cartoonFile;
    }

    /**
     * The user flag and profile are read from cartoonState when the action runs, not when it is
     * built, so the event carries what cartoonState holds at click time.
     */
    @Override
    public final Object invoke() {
        DateChecker subscriptionExpiryDate;
        Long subscriptionWatchTimeInSeconds;
        switch (this.caseIndex) {
            case 0: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                // With no profile, both the expiry date and the watch time go out as null, so
                // every event type built here must accept null for them.
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                if (userProfile != null) {
                    // The watch time is boxed to Long so a missing profile is passed as null
                    // rather than as 0 seconds.
                    subscriptionWatchTimeInSeconds = Long.valueOf(userProfile.subscriptionWatchTimeInSeconds);
                } else {
                    subscriptionWatchTimeInSeconds = null;
                }
                this.onEvent.invoke(new PlayMovieFile(this.isFavorite, userFlag, subscriptionExpiryDate, subscriptionWatchTimeInSeconds, this.cartoonItem));
                // Every branch sends exactly one event and then returns iw.z_2.a.
                return iw.z_2.a;
            }
            case 1: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                if (userProfile != null) {
                    subscriptionWatchTimeInSeconds = Long.valueOf(userProfile.subscriptionWatchTimeInSeconds);
                } else {
                    subscriptionWatchTimeInSeconds = null;
                }
                this.onEvent.invoke(new DownloadCartoonFile(this.isFavorite, userFlag, subscriptionExpiryDate, subscriptionWatchTimeInSeconds, this.cartoonItem));
                return iw.z_2.a;
            }
            case 2: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                // Subtitle events take no watch time. Only play and file download carry it.
                this.onEvent.invoke(new DownloadOriginalSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return iw.z_2.a;
            }
            case 3: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadFarsiSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return iw.z_2.a;
            }
            case 4: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                if (userProfile != null) {
                    subscriptionWatchTimeInSeconds = Long.valueOf(userProfile.subscriptionWatchTimeInSeconds);
                } else {
                    subscriptionWatchTimeInSeconds = null;
                }
                this.onEvent.invoke(new DownloadCartoonFile(this.isFavorite, userFlag, subscriptionExpiryDate, subscriptionWatchTimeInSeconds, this.cartoonItem));
                return iw.z_2.a;
            }
            case 5: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadOriginalSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return iw.z_2.a;
            }
            default: {
                Boolean userFlag = this.cartoonState.userFlag;
                UserProfile userProfile = this.cartoonState.userProfile;
                if (userProfile != null) {
                    subscriptionExpiryDate = userProfile.subscriptionExpiryDate;
                } else {
                    subscriptionExpiryDate = null;
                }
                this.onEvent.invoke(new DownloadFarsiSubtitle(this.isFavorite, userFlag, subscriptionExpiryDate, this.cartoonItem));
                return iw.z_2.a;
            }
        }
    }
}
