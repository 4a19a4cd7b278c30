/*
 * Two-argument suspend lambda bound to DashboardViewModel with five behaviours picked by variant.
 * invoke casts the first argument, builds a fresh instance through create and runs its body at
 * once, returning Unit. Variants 0, 1, 2 and 4 rewrite uiState with a copy of the current
 * DashboardState, retrying until uiState.i returns true; variant 3 leaves the state alone and
 * calls loadDashboard. Unlike FlowCollectorLoop it reads the uiState field directly rather than
 * calling getUiState.
 */
package app.sync;

import app.dashboard.DashboardState;

import jx.a0_2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import mx.c1_2;
import mx.i_2;

// Each variant either updates the dashboard state atomically or reloads the dashboard.
public final class ObserveLoop extends SuspendLambda implements Function2 {
    /**
     * 0 to 3 select their own case; 4 and any larger value take the default, since create maps
     * them to 4.
     */
    public final int variant;
    public final DashboardViewModel repo;

    public ObserveLoop(DashboardViewModel repo, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 2 expect an a0_2 first argument, the others an i_2; a mismatched type
        // fails with ClassCastException before any work is done.
        switch (this.variant) {
            case 0: {
                ObserveLoop loop = (ObserveLoop) create((a0_2) obj, (Continuation) obj2);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            case 1: {
                ObserveLoop loop = (ObserveLoop) create((i_2) obj, (Continuation) obj2);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            case 2: {
                ObserveLoop loop = (ObserveLoop) create((a0_2) obj, (Continuation) obj2);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            case 3: {
                ObserveLoop loop = (ObserveLoop) create((i_2) obj, (Continuation) obj2);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            default: {
                ObserveLoop loop = (ObserveLoop) create((i_2) obj, (Continuation) obj2);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.variant) {
            case 0: {
                return new ObserveLoop(this.repo, completion, 0);
            }
            case 1: {
                return new ObserveLoop(this.repo, completion, 1);
            }
            case 2: {
                return new ObserveLoop(this.repo, completion, 2);
            }
            case 3: {
                return new ObserveLoop(this.repo, completion, 3);
            }
            default: {
                return new ObserveLoop(this.repo, completion, 4);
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
                // Only a failed Result passed on resumption is rethrown; invoke passes Unit.
                ResultKt.throwOnFailure(o);
                c1_2 uiState = repo.uiState;
                Object value;
                // Variant 0 passes false for every flag and 111 last; each pass copies the value
                // it just read, so the loop ends only when uiState.i returns true for that pair.
                while (!uiState.i(value = uiState.getValue(), DashboardState.copy((DashboardState) value, false, null, null, false, false, false, false, 111))) {
                }
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                c1_2 uiState = repo.uiState;
                Object value;
                // Variant 1 passes true as the seventh argument and 83 last.
                while (!uiState.i(value = uiState.getValue(), DashboardState.copy((DashboardState) value, false, null, null, false, false, true, false, 83))) {
                }
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                c1_2 uiState = repo.uiState;
                Object value;
                // Variant 2 passes true as the sixth argument and 111 last, the same last argument
                // as variant 0.
                while (!uiState.i(value = uiState.getValue(), DashboardState.copy((DashboardState) value, false, null, null, false, true, false, false, 111))) {
                }
                return unit;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // No state change here; loadDashboard runs directly after the failure check.
                repo.loadDashboard();
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                c1_2 uiState = repo.uiState;
                Object value;
                // The default variant passes true as the eighth argument and 63 last.
                while (!uiState.i(value = uiState.getValue(), DashboardState.copy((DashboardState) value, false, null, null, false, false, false, true, 63))) {
                }
                return unit;
            }
        }
    }
}
