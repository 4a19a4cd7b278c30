/*
 * Holds three suspend-lambda bodies over a FavoritesViewModel, picked by kind: 0 yields the page
 * after the current one, 1 replaces uiState with a copy of the current FooterItemModel, and 2
 * calls loadFavorites then showError. invoke builds a fresh instance through create and runs its
 * invokeSuspend once with UnitValue.
 */
package app.favorites.ui;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import app.favorites.model.FooterItemModel;

import app.flow.ErrorHandler;

import app.flow.MutableStateFlowCompat;

import app.functions.Action2;

import app.runtime.UnitValue;

import java.util.List;

public final class SessionRefresher extends SuspendLambda implements Action2 {
    /**
     * Selects the body; create maps every kind other than 0 and 1 to 2, so any other value behaves
     * as 2.
     */
    public final int kind;
    public final FavoritesViewModel owner;

    public SessionRefresher(FavoritesViewModel favoritesViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = favoritesViewModel;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        SessionRefresher sessionRefresher;
        switch (this.kind) {
            // Only kind 0 returns what invokeSuspend gives back, the next page number; kinds 1 and
            // 2 drop it and return UnitValue.
            case 0:
                return ((SessionRefresher) create((List) value, (Continuation) value2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                sessionRefresher = (SessionRefresher) create((ErrorHandler) value, (Continuation) value2);
                sessionRefresher.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                sessionRefresher = (SessionRefresher) create((ErrorHandler) value, (Continuation) value2);
                sessionRefresher.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is not kept, so the List or ErrorHandler given to invoke never
        // reaches the body; only owner and kind carry over.
        switch (this.kind) {
            case 0:
                return new SessionRefresher(this.owner, continuation, 0);
            case 1:
                return new SessionRefresher(this.owner, continuation, 1);
            default:
                return new SessionRefresher(this.owner, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object valueOf;
        MutableStateFlowCompat mutableStateFlowCompat;
        Object currentValue;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // The page is read from the cartoons flow when the body runs; for example a
                // current page of 3 yields Integer 4.
                valueOf = Integer.valueOf(((FavoritesState) this.owner.getCartoons().getValue()).getCurrentPage() + 1);
                break;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // The copy is rebuilt from each freshly read FooterItemModel, so a concurrent
                // write to uiState between getValue and compareAndSet is kept, not overwritten.
                mutableStateFlowCompat = this.owner.uiState;
                // Retry until the state update is applied atomically.
                do {
                    currentValue = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(currentValue, FooterItemModel.copy$default((FooterItemModel) currentValue, null, null, null, 0, null, false, false, false, null, false, false, true, 2047)));
                return UnitValue.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // The reload is started before showError runs, and this branch then returns
                // UnitValue.
                this.owner.loadFavorites();
                this.owner.showError();
                valueOf = UnitValue.INSTANCE;
                break;
        }
        return valueOf;
    }
}
