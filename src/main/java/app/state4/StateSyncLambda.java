/*
 * A suspend lambda bound to one ResponseBody. Its invoke builds a fresh instance for each call via
 * create and runs that instance's body at once with Unit. Kind 0 atomically replaces the owner's
 * uiState value with a modified AnnouncementsState copy; other kinds call refresh. Neither body
 * has a suspension point, so each call completes within invoke.
 */
package app.state4;

import announcements.AnnouncementsState;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import continuation.SuspendLambda;

import core.UnitValue;

import coroutines.Continuation;

import flow.ErrorHandler;

import flow.MutableStateFlowCompat;

/**
 * Two-argument suspend lambda over a {@link ResponseBody}. Kind 0 updates the
 * held {@link AnnouncementsState}; any other kind calls {@link ResponseBody#refresh()}.
 */
public final class StateSyncLambda extends SuspendLambda implements functions.Action2 {

    public final ResponseBody target;
    public final int kind;

    public StateSyncLambda(final ResponseBody target, final Continuation completion, final int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        switch (this.kind) {
            default:
                ((StateSyncLambda) create((ErrorHandler) value, (Continuation) value2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        switch (this.kind) {
            case 0:
                // create collapses every nonzero kind to 1, which still selects the default branch
                // in invokeSuspend.
                return new StateSyncLambda(this.target, continuation, 0);
            default:
                return new StateSyncLambda(this.target, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        UnitValue unit = UnitValue.INSTANCE;
        ResponseBody owner = this.target;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result passed as object is rethrown here, before any state is touched.
                ResultUtils.throwOnFailure(object);
                MutableStateFlowCompat stateFlow = owner.uiState;
                // Retry until the updated copy is stored without a concurrent change.
                while (true) {
                    Object state = stateFlow.getValue();
                    // The copy is built from the value just read, so a concurrent write between
                    // the read and compareAndSet forces another read instead of being overwritten.
                    if (stateFlow.compareAndSet(state, AnnouncementsState.copy((AnnouncementsState) state, null, null, false, true, 1))) {
                        break;
                    }
                }
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(object);
                owner.refresh();
                return unit;
            }
        }
    }
}
