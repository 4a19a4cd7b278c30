/*
 * Sends a reload and then a step to the next or previous media item through onUpdate. Kind 0
 * builds PlayNextMediaItem and any other kind builds PlayPreviousMediaItem. Both pass the stored
 * value plus the login flag and subscription details read from state at invoke time.
 */
package app.ui;

import app.catalog.UserProfile;

import app.player2.PlayNextMediaItem;
import app.player2.PlayPreviousMediaItem;
import app.player2.ReloadPlaybackAction;

import app.state.UserState;

import app.core.UnitValue;

import app.dates.DateChecker;

import app.functions.Action0;
import app.functions.Transform;

public final class TrackStateAction implements Action0 {
    public final int kind;
    public final Transform onUpdate;
    public final Boolean value;
    public final UserState state;

    public TrackStateAction(Transform onUpdate, Boolean value, UserState state, int kind) {
        this.kind = kind;
        this.onUpdate = onUpdate;
        this.value = value;
        this.state = state;
    }

    @Override // Action0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Reload is always sent before the move, so the receiver sees the two actions in
                // that order.
                this.onUpdate.invoke(ReloadPlaybackAction.INSTANCE);
                Transform transform = this.onUpdate;
                Boolean isUserLoggedIn = this.state.isUserLoggedIn;
                UserProfile userProfile = this.state.userProfile;
                // With no user profile, both the expiry date and the watch time go through as null
                // rather than as defaults.
                DateChecker expiryDate = userProfile != null ? userProfile.subscriptionExpiryDate : null;
                // The watch time is boxed to Long so it can be null; a profile with 0 seconds
                // sends 0, not null.
                Long watchTime = userProfile != null ? Long.valueOf(userProfile.subscriptionWatchTimeInSeconds) : null;
                transform.invoke(new PlayNextMediaItem(this.value, isUserLoggedIn, expiryDate, watchTime));
                return UnitValue.INSTANCE;
            }

            // Every kind other than 0 moves to the previous item, with the same inputs as the
            // next-item path.
            default: {
                this.onUpdate.invoke(ReloadPlaybackAction.INSTANCE);
                Transform transform = this.onUpdate;
                Boolean isUserLoggedIn = this.state.isUserLoggedIn;
                UserProfile userProfile = this.state.userProfile;
                DateChecker expiryDate = userProfile != null ? userProfile.subscriptionExpiryDate : null;
                Long watchTime = userProfile != null ? Long.valueOf(userProfile.subscriptionWatchTimeInSeconds) : null;
                transform.invoke(new PlayPreviousMediaItem(this.value, isUserLoggedIn, expiryDate, watchTime));
                return UnitValue.INSTANCE;
            }
        }
    }
}
