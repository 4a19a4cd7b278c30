/*
 * Two-argument suspend lambda bound to an AppGuideViewModel. invoke builds a fresh copy through
 * create and runs that copy's invokeSuspend directly. Kind 0 replaces the view model's
 * mutableState with a modified AppGuideState copy; any other kind calls fetchAppGuide. Both kinds
 * pass the incoming result to throwOnFailure first.
 */
package app.guide.ui;

import iw.Unit;

import mw.Continuation;

import mx.FlowCollector;
import mx.MutableStateFlow;

import nj.AppGuideState;

import app.coroutine.impl.CoroutineSingletons;

import ow.SuspendLambda;

import xw.Function2;

import app.event.ResultUtils;

public final class SyncSessionSuspend extends SuspendLambda implements Function2 {

    public final int kind;
    public final AppGuideViewModel owner;

    public SyncSessionSuspend(AppGuideViewModel owner, Continuation completion, int kind) {
        super(2, completion);

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object guideItem, Object season) {
        switch (kind) {
            case 0 -> {
                FlowCollector collector = (FlowCollector) guideItem;
                Continuation continuation = (Continuation) season;
                // create ignores the collector, so the first argument only has to pass the
                // FlowCollector cast; the new instance gets this owner.
                SyncSessionSuspend lambda = (SyncSessionSuspend) create(collector, continuation);
                Unit unit = Unit.INSTANCE;
                // The value invokeSuspend returns is discarded, and invoke returns Unit.
                lambda.invokeSuspend(unit);
                return unit;
            }

            default -> {
                FlowCollector collector = (FlowCollector) guideItem;
                Continuation continuation = (Continuation) season;
                SyncSessionSuspend lambda = (SyncSessionSuspend) create(collector, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0 -> {
                // Kind 0 stays 0 and every other kind maps to 1, so an instance built with kind 5
                // creates copies with kind 1.
                return (Continuation) (new SyncSessionSuspend(this.owner, completion, 0));
            }

            default -> {
                return (Continuation) (new SyncSessionSuspend(this.owner, completion, 1));
            }
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        AppGuideViewModel viewModel = this.owner;

        switch (currentKind) {
            case 0 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure runs before the state is read, so if it throws, mutableState is
                // left as it was.
                ResultUtils.throwOnFailure(result);

                MutableStateFlow state = viewModel.mutableState;
                AppGuideState old;

                // Reads the current value and retries until compareAndSet replaces that exact
                // value, so a change made between the read and the set is carried into the next
                // copy instead of being overwritten.
                do {
                    old = (AppGuideState) state.getValue();
                } while (!state.compareAndSet(
                        old,
                        AppGuideState.copy(old, null, null, false, true, 1)));

                return unit;
            }

            default -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                viewModel.fetchAppGuide();
                return unit;
            }
        }
    }
}
