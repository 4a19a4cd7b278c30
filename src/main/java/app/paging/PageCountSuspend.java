/*
 * Each invoke builds a fresh instance through create and runs its body right away, so the captured
 * view model is shared but each call gets its own continuation. create maps kind 0 to 0 and every
 * other kind to 1. Its first argument, a List for kind 0 or an ErrorHandler otherwise, is never
 * kept.
 */
package app.paging;

import teldenia.TeldeNiaState;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import lang.UnitValue;

import java.util.List;

import coroutines.Continuation;

import flow.ErrorHandler;

import suspending.SuspendLambda;

import functions.Action2;

/**
 * Two-argument suspend lambda. Kind 0 yields the next page number, and any other kind asks the
 * view model to refresh the cartoons.
 */
public final class PageCountSuspend extends SuspendLambda implements Action2 {
    public final int kind;
    public final CartoonsFilterViewModel viewModel;

    public PageCountSuspend(CartoonsFilterViewModel cartoonsfilterviewmodel, Continuation continuation, int i) {
        super(2, continuation);
        kind = i;
        viewModel = cartoonsfilterviewmodel;
    }

    /**
     * Kind 0 returns whatever invokeSuspend produces. Other kinds run the body and then return
     * UnitValue.INSTANCE regardless of its result.
     */
    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                return ((PageCountSuspend) create(list, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                ErrorHandler errorhandler = (ErrorHandler) obj;
                PageCountSuspend pagecountsuspend = (PageCountSuspend) create(errorhandler, (Continuation) obj2);
                pagecountsuspend.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override // suspending.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new PageCountSuspend(viewModel, continuation, 0);
            default:
                return new PageCountSuspend(viewModel, continuation, 1);
        }
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        int i;
        switch (kind) {
            case 0:
                coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows any failure in the resume value before the state is read.
                ResultUtils.throwOnFailure(obj);
                // Reads currentPage from the view model's state at the moment of the call, so a
                // currentPage of 3 gives Integer 4. A currentPage of Integer.MAX_VALUE would wrap
                // to Integer.MIN_VALUE.
                TeldeNiaState value = (TeldeNiaState) viewModel.state.getValue();
                i = value.currentPage;
                return new Integer(i + 1);
            default:
                coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Sends RefreshCartoons to the view model and finishes without suspending.
                viewModel.onAction(TeldeNiaAction.RefreshCartoons.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
