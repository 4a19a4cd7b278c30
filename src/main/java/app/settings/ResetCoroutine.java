/*
 * Coroutine body for PrivacyPolicyViewModel whose branch is fixed by kind. invoke does not run the
 * receiver itself. It asks create for a fresh instance, which keeps kind 0 and turns any other
 * kind into 1, then calls that instance's invokeSuspend with Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import mx.c1_2;
import mx.i_2;
import privacy.PrivacyPolicyState;

/**
 * Kind 0 rewrites _privacyPolicyUiState, and any other kind calls getPrivacyPolicy(). Neither path
 * suspends, so invoke finishes the work before returning Unit.
 */
public final class ResetCoroutine extends SuspendLambda implements Function2 {
    /**
     * For example, a kind of 7 stays 7 in this instance, but create makes kind 1 copies, so only
     * zero versus nonzero matters.
     */
    public final int kind;
    public final PrivacyPolicyViewModel controller;

    public ResetCoroutine(PrivacyPolicyViewModel controller, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.controller = controller;
    }

        @Override
        public final Object invoke(Object collector, Object completion) {
            switch (kind) {
                case 0:
                    // collector must be an i_2 or the cast throws, and create then discards it.
                    Object create = create((i_2) collector, (Continuation<?>) completion);
                    Object unit = Unit.INSTANCE;
                    ((ResetCoroutine) create).invokeSuspend(unit);
                    return unit;
                default:
                    create = create((i_2) collector, (Continuation<?>) completion);
                    unit = Unit.INSTANCE;
                    ((ResetCoroutine) create).invokeSuspend(unit);
                    return unit;
            }
        }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        switch (kind) {
            case 0:
                return new ResetCoroutine(controller, continuation, 0);
            default:
                return new ResetCoroutine(controller, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind2 = kind;
        final Unit unitValue = Unit.INSTANCE;
        final PrivacyPolicyViewModel controller2 = controller;
        switch (kind2) {
            case 0:
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(result);
                // Each attempt copies the value it has just read and passes true as the fourth
                // copy$default argument.
                final c1_2 uiState = controller2._privacyPolicyUiState;
                Object value;
                // Retry until the state update is applied atomically.
                do {
                    value = uiState.getValue();
                } while (!uiState.i(value, PrivacyPolicyState.copy$default((PrivacyPolicyState)value, null, null, false, true, 1)));
                break;
            default:
                lh.a_2.C(result);
                // Kind 1 hands the work to the view model entirely, and Unit is returned
                // afterwards.
                controller2.getPrivacyPolicy();
                break;
        }
        return unitValue;
    }
}
