package app.favorites.ui;

import app.favorites.model.FooterItemModel;

import app.flow.MutableStateFlowCompat;

import app.functions.Action0;

import app.job.Job;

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
        Job job;
        MutableStateFlowCompat mutableStateFlowCompat;
        Object currentValue;
        switch (this.kind) {
            // Kinds 0 and 1 behave the same and both send the UserViewModel action.
            case 0:
                this.owner.onAction(UserViewModel.INSTANCE);
                break;
            case 1:
                this.owner.onAction(UserViewModel.INSTANCE);
                break;
            default:
                // A null job means no page load is running. Otherwise the job is cancelled before
                // state is reset and a new refresh starts.
                job = this.owner.pageJob;
                if (job != null) {
                    job.cancel(null);
                }
                mutableStateFlowCompat = this.owner.uiState;
                // Retry until the state update is applied atomically.
                do {
                    currentValue = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(currentValue, FooterItemModel.copy$default((FooterItemModel) currentValue, null, null, null, 1, null, false, false, true, null, false, false, false, 2051)));
                this.owner.loadFavorites();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
