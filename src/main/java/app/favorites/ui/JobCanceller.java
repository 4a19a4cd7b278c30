/*
 * Zero-argument action bound to a FavoritesViewModel: kinds 0 and 1 both pass
 * UserViewModel.INSTANCE to onAction, any other kind calls loadFavorites, and each call returns
 * UnitValue.
 */
package app.favorites.ui;

import app.functions.Action0;

import app.runtime.UnitValue;

public final class JobCanceller implements Action0 {
    public final int kind;
    public final FavoritesViewModel owner;

    public JobCanceller(FavoritesViewModel favoritesViewModel, int i) {
        this.kind = i;
        this.owner = favoritesViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 share one body, so they differ only in the kind value the caller passes.
        switch (this.kind) {
            case 0:
                this.owner.onAction(UserViewModel.INSTANCE);
                break;
            case 1:
                this.owner.onAction(UserViewModel.INSTANCE);
                break;
            default:
                // loadFavorites cancels a running page load, resets the list to page 1 and starts a
                // new refresh.
                this.owner.loadFavorites();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
