/*
 * Runs two suspend-lambda bodies against an AboutUsViewModel, chosen by kind: kind 0 replaces the
 * view model's state with a copy built from the current AboutUsState, and kind 1 calls the view
 * model's refresh. invoke makes a fresh instance through create, bound to the passed continuation,
 * runs its invokeSuspend once with UnitValue and returns UnitValue.
 */
package app.aboutus4;

import app.aboutus.AboutUsState;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import app.flow.ErrorHandler;

import app.flow.MutableStateFlowCompat;

import app.functions.Action2;

import app.runtime.UnitValue;

public final class CollectorLambda extends SuspendLambda implements Action2 {
    /**
     * Selects the body: 0 updates the state and any other value refreshes; create keeps this by
     * mapping every non-zero kind to 1.
     */
    public final int kind;
    public final AboutUsViewModel owner;

    public CollectorLambda(AboutUsViewModel aboutUsViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = aboutUsViewModel;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // Both branches are identical; the new instance's kind, copied by create, decides which
        // body runs, and the ErrorHandler argument is never read.
        switch (this.kind) {
            case 0:
                ((CollectorLambda) create((ErrorHandler) value, (Continuation) value2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((CollectorLambda) create((ErrorHandler) value, (Continuation) value2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new CollectorLambda(this.owner, continuation, 0);
            default:
                return new CollectorLambda(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableStateFlowCompat mutableStateFlowCompat;
        Object currentValue;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The incoming result goes through throwOnFailure before the state is touched.
                ResultUtils.throwOnFailure(result);
                // The copy is rebuilt from each freshly read value, so a write to the state by
                // another caller between getValue and compareAndSet is kept rather than
                // overwritten.
                mutableStateFlowCompat = this.owner.state;
                // Retry until the state update is applied atomically.
                do {
                    currentValue = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(currentValue, AboutUsState.copy$default((AboutUsState) currentValue, null, null, false, true, 1)));
                return UnitValue.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                this.owner.refresh();
                return UnitValue.INSTANCE;
        }
    }
}
