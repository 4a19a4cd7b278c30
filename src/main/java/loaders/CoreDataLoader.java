/*
 * Hand-written state machine of a two-argument suspend lambda. invoke copies the template with
 * create, attaches the collector and runs invokeSuspend, which fetches the core data and emits the
 * result to the collector. label records where to resume: 0 starts the fetch, 1 resumes with the
 * fetched value, 2 resumes after the emit. Each step sets label before the call that may suspend,
 * so resuming enters the right case.
 */
package loaders;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.di.providers.CoreDataRepositoryProvider;

import app.event.ResultUtils;

import app.flow.ErrorHandler;

import app.function.Action2;

import app.lang.UnitValue;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspend block run with a flow's collector. Kind 19 fetches the core data through the core data
 * repository of a CoreDataRepositoryProvider and emits the result.
 */
public final class CoreDataLoader extends SuspendLambda implements Action2 {
    /**
     * kind picks the body; invokeSuspend handles only 19.
     */
    public final int kind;
    public final Object target;
    /**
     * Set by create; it stays null on the template that invoke copies.
     */
    public ErrorHandler collector;
    public int label;

    public CoreDataLoader(Object target, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The template never runs itself. Each call works on a fresh copy, so separate collections
        // never share label or collector.
        return ((CoreDataLoader) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CoreDataLoader loader = new CoreDataLoader(this.target, continuation, this.kind);
        loader.collector = (ErrorHandler) obj;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Any other kind throws before any work is done.
        if (this.kind != 19) {
            throw new IllegalArgumentException("CoreDataLoader kind " + this.kind);
        }
        Object result;
        switch (this.label) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                CoreDataRepositoryProvider provider = (CoreDataRepositoryProvider) this.target;
                // label is set before the fetch, so a fetch that suspends resumes in case 1 with
                // its value in obj.
                this.label = 1;
                result = provider.getCoreDataRepository().fetchCoreData(this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(obj);
                // When resumed, the fetched value arrives as obj.
                result = obj;
                break;
            case 2:
                ResultUtils.throwOnFailure(obj);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // label 2 before the emit, so an emit that suspends resumes in case 2 and finishes.
        this.label = 2;
        if (this.collector.emit(result, this) == suspended) {
            return suspended;
        }
        return UnitValue.INSTANCE;
    }
}
