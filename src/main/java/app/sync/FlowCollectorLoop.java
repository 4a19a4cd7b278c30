/*
 * Three-argument suspend lambda bound to DashboardViewModel; each invoke builds a new instance
 * with the same view model and variant, runs its body at once and returns Unit. The body rethrows
 * a failed resumed value, then replaces the MutableStateFlow from getUiState with a copy of the
 * current DashboardState through a compareAndSet retry loop. The two variants differ only in the
 * last argument to copy, 95 or 47.
 */
package app.sync;

import app.dashboard.DashboardState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

import mx.i_2;

// Each variant updates the dashboard state atomically once the flow completes.
public final class FlowCollectorLoop extends SuspendLambda implements Function3 {
    public final int variant;
    /**
     * Despite its name this holds the DashboardViewModel whose state is updated.
     */
    public final DashboardViewModel repo;

    public FlowCollectorLoop(DashboardViewModel repo, Continuation completion, int variant) {
        super(3, completion);
        this.variant = variant;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        i_2 handler = (i_2) obj;
        Throwable failure = (Throwable) obj2;
        Continuation next = (Continuation) obj3;
        // The handler and Throwable are cast for type only; variant 0 rebuilds variant 0 and any
        // other value rebuilds variant 1.
        switch (variant) {
            case 0: {
                FlowCollectorLoop loop = new FlowCollectorLoop(this.repo, next, 0);
                Unit unit = Unit.INSTANCE;
                loop.invokeSuspend(unit);
                return unit;
            }
            default: {
                FlowCollectorLoop loop = new FlowCollectorLoop(this.repo, next, 1);
                Unit unit = Unit.INSTANCE;
                loop.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        DashboardViewModel repo = this.repo;
        switch (variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if the resumed value is a failed Result; invoke passes Unit, so
                // this never fires on that path.
                ResultKt.throwOnFailure(o);
                MutableStateFlow uiState = repo.getUiState();
                Object value;
                // Retries until compareAndSet returns true, rebuilding the copy each pass from the
                // value just read, so the update always starts from the latest state.
                while (!uiState.compareAndSet(value = uiState.getValue(), DashboardState.copy((DashboardState) value, false, null, null, false, false, false, false, 95))) {
                }
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                MutableStateFlow uiState = repo.getUiState();
                Object value;
                // Same retry as variant 0, with 47 as the last copy argument instead of 95.
                while (!uiState.compareAndSet(value = uiState.getValue(), DashboardState.copy((DashboardState) value, false, null, null, false, false, false, false, 47))) {
                }
                return unit;
            }
        }
    }
}
