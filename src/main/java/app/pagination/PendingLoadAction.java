/*
 * Two-argument suspend lambda bound to an ArticlesViewModel, whose behaviour is picked by index.
 * Index 0 takes a list and answers with the page after the view model's current page. Any other
 * index takes a collector and sends RefreshAction to the view model. invoke builds a fresh copy
 * through create and runs invokeSuspend on that copy with UnitValue as the resumed result.
 */
package app.pagination;

import app.articles.ArticlesState;
import app.coroutine.impl.CoroutineSingletons;
import app.event.ResultUtils;

import continuations.Continuation;

import core.UnitValue;

import flow.ErrorHandler;

import functions.Action2;

import java.util.List;

import lambdas.SuspendLambda;

public final class PendingLoadAction extends SuspendLambda implements Action2 {
    /**
     * Selects the branch: 0 for the next-page lookup, anything else for the refresh.
     */
    public final int index;
    public final ArticlesViewModel state;

    public PendingLoadAction(ArticlesViewModel articlesViewModel, Continuation continuation, int index) {
        super(2, continuation);
        this.index = index;
        this.state = articlesViewModel;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        switch (this.index) {
            default: {
                ErrorHandler collector = (ErrorHandler) input;
                Continuation continuation = (Continuation) completion;
                // The collector path discards invokeSuspend's value and returns UnitValue.
                PendingLoadAction pendingLoadAction = (PendingLoadAction)this.create(collector, continuation);
                UnitValue unitValue = UnitValue.INSTANCE;
                pendingLoadAction.invokeSuspend(unitValue);
                return unitValue;
            }
            case 0: 
        }
        Object list = input;
        Continuation continuation = (Continuation) completion;
        // Here the result of invokeSuspend, the next page number, goes back to the caller.
        return ((PendingLoadAction)this.create((List)list, continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        switch (this.index) {
            default: {
                // Every non-zero index becomes 1 in the copy, and the branch taken stays the same
                // because invokeSuspend treats all non-zero indexes alike.
                return new PendingLoadAction(this.state, continuation, 1);
            }
            case 0: 
        }
        return new PendingLoadAction(this.state, continuation, 0);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.index) {
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                this.state.onAction(RefreshAction.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Example: with getCurrentPage() at 3 this returns 4.
                return new Integer(((ArticlesState)this.state.getState().getValue()).getCurrentPage() + 1);
            }
        }
    }
}
