/*
 * Turns captured values into one result object and hands it to onResult, chosen by branch. Branch
 * 0 comes from the constructor that takes a Boolean scope and builds a CartoonsCommentsState from
 * the user state, the file and the grouped episode files. Branch 1 first calls jx.d0_2.z on the
 * stored scope and then builds an UpdateUserAvatar.
 */
package app.cartoon.ui;

import android.os.Parcelable;

import app.state.UserState;

import app.ui2.o8_2;
import app.ui2.q4_2;

import comments.CartoonsCommentsState;

import app.catalog.CartoonFile;
import app.catalog.UserProfile;

import app.sync.UpdateUserAvatar;

import cartoon.details.GroupedSeasonFiles;

public final class CartoonActionLambda implements xw.a_2 {
    public final xw.c_2 onResult;
    /**
     * Holds a Boolean under branch 0 and a jx.a0_2 under branch 1. invoke casts it by branch, so
     * each constructor only works with its own case.
     */
    public final Object scope;
    public final Parcelable result;
    public final Object source;
    public final Object theme;
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    public CartoonActionLambda(xw.c_2 onResult, Boolean scope, UserState result, CartoonFile source, GroupedSeasonFiles theme) {
        this.branch = 0;
        this.onResult = onResult;
        this.scope = scope;
        this.result = result;
        this.source = source;
        this.theme = theme;
    }

    public CartoonActionLambda(jx.a0_2 scope, xw.c_2 onResult, UserProfile result, String source, o8_2 theme) {
        this.branch = 1;
        this.scope = scope;
        this.onResult = onResult;
        this.result = result;
        this.source = source;
        this.theme = theme;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                UserState userState = (UserState) this.result;
                UserProfile userProfile = userState.userProfile;
                // Subscription expiry and watch time are null when userState has no profile. Both
                // userState and theme are dereferenced here, so neither may be null.
                CartoonsCommentsState cartoonsCommentsState = new CartoonsCommentsState((Boolean) this.scope, userState.isUserLoggedIn, userProfile != null ? userProfile.subscriptionExpiryDate : null, userProfile != null ? Long.valueOf(userProfile.subscriptionWatchTimeInSeconds) : null, (CartoonFile) this.source, ((GroupedSeasonFiles) this.theme).episodeFiles);
                this.onResult.invoke(cartoonsCommentsState);
                return iw.z_2.a;
            default:
                jx.d0_2.z((jx.a0_2) this.scope, null, null, new q4_2((o8_2) this.theme, null, 8), 3);
                UserProfile currentProfile = (UserProfile) this.result;
                // First and last name are null when result is null, and source is passed unchanged
                // as the third argument.
                UpdateUserAvatar updateUserAvatar = new UpdateUserAvatar(currentProfile != null ? currentProfile.firstName : null, currentProfile != null ? currentProfile.lastName : null, (String) this.source);
                this.onResult.invoke(updateUserAvatar);
                return iw.z_2.a;
        }
    }
}
