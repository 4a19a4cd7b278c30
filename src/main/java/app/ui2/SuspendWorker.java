/*
 * Runs as the completion block of a flow; for kind 1, it clears the loading flag in a
 * CoreDataViewModel's state. Each invoke builds a fresh instance through create, with the same
 * kind and target, and runs it at once. Kinds other than 1 throw.
 */
package app.ui2;

import app.account.CoreDataViewModel;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.event.ResultUtils;

import app.lang.UnitValue;

import app.state.CoreDataState;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Completion block of a flow: receives the collector and the cause (null after a normal end).
 * Kind 1 ends the core data loading of a CoreDataViewModel.
 */
public final class SuspendWorker extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object target;

    /**
     * Arity 3 matches Function3: collector, cause and continuation.
     */
    public SuspendWorker(Object target, Continuation continuation, int i) {
        super(3, continuation);
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        // The collector and cause are not read, so the flag is cleared however the flow ended.
        return ((SuspendWorker) create(null, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendWorker(this.target, continuation, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.kind != 1) {
            throw new IllegalArgumentException("SuspendWorker kind " + this.kind);
        }
        ResultUtils.throwOnFailure(obj);
        MutableStateFlow state = ((CoreDataViewModel) this.target).getWrappedCollector();
        Object value;
        // A compare-and-set loop: if another writer changes the state between the read and the
        // write, compareAndSet fails and the read is repeated.
        do {
            value = state.getValue();
            CoreDataState current = (CoreDataState) value;
            // If the state is already not loading, the loop ends with no write. Otherwise, the
            // copy keeps the data, the error and the offline flag, and sets its last argument, the
            // loading flag, to false.
            if (!current.isLoading()) {
                break;
            }
        } while (!state.compareAndSet(value, ((CoreDataState) value).copy(((CoreDataState) value).getCoreData(), ((CoreDataState) value).getErrorMessage(), ((CoreDataState) value).isOfflineErrorVisible(), false)));
        return UnitValue.INSTANCE;
    }
}
