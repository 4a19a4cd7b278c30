/*
 * Three-argument suspend lambda that, when invoked with a collector, an error and a continuation,
 * builds a fresh copy of itself with the same kind and runs its body at once. The body rewrites
 * viewModel.upsertChildState by copying the current UpsertChildState with fixed arguments; kind 0
 * and every other kind differ only in the mask passed to copy$default. The value returned is
 * always Unit.
 */
package app.preferences;

import app.quaralin.UpsertChildState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import mx.c1_2;
import xw.f_2;

public final class PreferenceErrorSuspend extends SuspendLambda implements f_2 {
    /**
     * 0 selects the first copy; any other value, such as 1, selects the second.
     */
    public final int kind;
    public final UpsertChildViewModel viewModel;

    public PreferenceErrorSuspend(UpsertChildViewModel viewModel, Continuation completion, int kind) {
        // Arity 3 matches the collector, error and continuation that b receives.
        super(3, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * The new lambda's invokeSuspend result is dropped and Unit returned, so the state update is
     * finished by the time b returns.
     */
    @Override
    public final Object b(Object o, Object o1, Object o2) {
        int kind = this.kind;
        FlowCollector collector = (FlowCollector) o;
        Throwable error = (Throwable) o1;
        Continuation completion = (Continuation) o2;
        switch (kind) {
            case 0:
                {
                    PreferenceErrorSuspend lambda = new PreferenceErrorSuspend(viewModel, completion, 0);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    PreferenceErrorSuspend lambda = new PreferenceErrorSuspend(viewModel, completion, 1);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        UpsertChildViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A failed result throws its exception here, before the state flow is touched.
                    ResultKt.throwOnFailure(result);
                    MutableStateFlow state = viewModel.upsertChildState;
                    c1_2 flow;
                    Object value;
                    // Retries until the state update is applied atomically
                    do {
                        flow = (c1_2) state;
                    } while (!flow.i(value = flow.getValue(),
                            UpsertChildState.copy$default((UpsertChildState) value, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, false, false, 16777213)));
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    MutableStateFlow state = viewModel.upsertChildState;
                    c1_2 flow;
                    Object value;
                    // Same loop as kind 0: getValue() is read fresh on every pass, and the copy is
                    // rebuilt from that value until flow.i accepts it.
                    do {
                        flow = (c1_2) state;
                    } while (!flow.i(value = flow.getValue(),
                            UpsertChildState.copy$default((UpsertChildState) value, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, false, false, 8388607)));
                    return unit;
                }
        }
    }
}
