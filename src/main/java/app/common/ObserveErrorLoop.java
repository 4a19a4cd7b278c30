/*
 * Three-argument suspend lambda run with a flow handler, a Throwable and a continuation; each call
 * builds a new instance with the same view model and variant and runs its body at once. The body
 * rethrows a failed resumed value, then rewrites WelteRaViewModel.conversationState with a copy of
 * its current WelteRaState, repeating until the store call accepts it. Variants 0 and 1 differ
 * only in the last argument passed to copy.
 */
package app.common;

import app.parcel2.WelteRaState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import mx.c1_2;
import mx.i_2;
import mx.l0_2;

// Each variant updates the conversation state atomically once the flow completes.
public final class ObserveErrorLoop extends SuspendLambda implements Function3 {
    /**
     * 0 selects the copy with 383 as its last argument; any other value selects 255.
     */
    public final int variant;
    public final WelteRaViewModel viewModel;

    public ObserveErrorLoop(WelteRaViewModel viewModel, Continuation completion, int variant) {
        super(3, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        i_2 handler = (i_2) obj;
        Throwable failure = (Throwable) obj2;
        Continuation next = (Continuation) obj3;
        // Returns Unit straight away; the new instance's invokeSuspend result is dropped, which
        // holds because the body never suspends.
        switch (variant) {
            case 0: {
                ObserveErrorLoop loop = new ObserveErrorLoop(this.viewModel, next, 0);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            default: {
                ObserveErrorLoop loop = new ObserveErrorLoop(this.viewModel, next, 1);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        WelteRaViewModel viewModel = this.viewModel;
        switch (variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Passing Unit from invoke never throws here; only a failed Result handed in on
                // resumption is rethrown.
                ResultKt.throwOnFailure(o);
                l0_2 conversationState = viewModel.conversationState;
                c1_2 stateFlow;
                Object value;
                // Each pass reads the current value and builds the copy from that same value,
                // looping until stateFlow.i returns true.
                do {
                    stateFlow = (c1_2) conversationState;
                } while (!stateFlow.i(value = stateFlow.getValue(), WelteRaState.copy((WelteRaState) value, null, null, false, null, false, false, false, 383)));
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                l0_2 conversationState = viewModel.conversationState;
                c1_2 stateFlow;
                Object value;
                do {
                    stateFlow = (c1_2) conversationState;
                } while (!stateFlow.i(value = stateFlow.getValue(), WelteRaState.copy((WelteRaState) value, null, null, false, null, false, false, false, 255)));
                return unit;
            }
        }
    }
}
