/*
 * Two-argument suspend lambda whose kind picks one of three updates on an UpsertChildViewModel.
 * invoke goes through create to get a fresh instance with the same kind and the given
 * continuation, then runs its body once with Unit and returns Unit. Kinds 0 and 2 replace
 * viewModel.upsertChildState with a copy of its current UpsertChildState built from fixed
 * arguments; kind 1 calls checkName instead.
 */
package app.preferences;

import app.quaralin.UpsertChildState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import mx.c1_2;

public final class PreferenceUpdateSuspend extends SuspendLambda implements Function2 {
    /**
     * 0 and 1 select their own branches; every other value, such as 5, behaves like 2, and create
     * normalises it to 2.
     */
    public final int kind;
    public final UpsertChildViewModel viewModel;

    public PreferenceUpdateSuspend(UpsertChildViewModel viewModel, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * The first argument must be a FlowCollector or the cast throws ClassCastException before any
     * update; the three branches run identical steps.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        FlowCollector collector = (FlowCollector) o;
        Continuation completion = (Continuation) o1;
        switch (kind) {
            case 0:
                {
                    // create is typed to return Continuation, hence the cast back to this class
                    // before invokeSuspend runs.
                    PreferenceUpdateSuspend lambda = (PreferenceUpdateSuspend) create(collector, completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    PreferenceUpdateSuspend lambda = (PreferenceUpdateSuspend) create(collector, completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    PreferenceUpdateSuspend lambda = (PreferenceUpdateSuspend) create(collector, completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    /**
     * Builds a new instance bound to the same viewModel and the given completion, so each invoke
     * runs on its own object.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                return new PreferenceUpdateSuspend(viewModel, completion, 0);
            case 1:
                return new PreferenceUpdateSuspend(viewModel, completion, 1);
            default:
                return new PreferenceUpdateSuspend(viewModel, completion, 2);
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
                    // A failed result throws here, so neither the state nor checkName is touched.
                    ResultKt.throwOnFailure(result);
                    MutableStateFlow state = viewModel.upsertChildState;
                    c1_2 flow;
                    Object value;
                    // Retries until the state update is applied atomically
                    do {
                        flow = (c1_2) state;
                    } while (!flow.i(value = flow.getValue(),
                            UpsertChildState.copy$default((UpsertChildState) value, true, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, false, false, 10485757)));
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // Kind 1 leaves the state flow alone and runs checkName synchronously.
                    viewModel.checkName();
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    MutableStateFlow state = viewModel.upsertChildState;
                    c1_2 flow;
                    Object value;
                    do {
                        // value is re-read on each pass and the copy rebuilt from it, repeating
                        // while flow.i returns false.
                        flow = (c1_2) state;
                    } while (!flow.i(value = flow.getValue(),
                            UpsertChildState.copy$default((UpsertChildState) value, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, false, true, 8388607)));
                    return unit;
                }
        }
    }
}
