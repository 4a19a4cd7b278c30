package app.sessions;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.di.providers.SettingsRepositoryProvider;

import app.event.ResultUtils;

import app.flow.ErrorHandler;

import app.function.Action2;

import app.lang.UnitValue;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspend block run with a flow's collector. Kind 22 emits the current app locale read from the
 * settings repository of a SettingsRepositoryProvider.
 */
public final class SuspendTask extends SuspendLambda implements Action2 {
    public final int kind;
    public final Object target;
    public ErrorHandler collector;
    public int label;

    public SuspendTask(Object target, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendTask) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SuspendTask task = new SuspendTask(this.target, continuation, this.kind);
        task.collector = (ErrorHandler) obj;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.kind) {
            case 22:
                switch (this.label) {
                    case 0:
                        ResultUtils.throwOnFailure(obj);
                        SettingsRepositoryProvider provider = (SettingsRepositoryProvider) this.target;
                        this.label = 1;
                        if (this.collector.emit(provider.getSettingsDataStoreRepository().getAppLocale(), this) == suspended) {
                            return suspended;
                        }
                        break;
                    case 1:
                        ResultUtils.throwOnFailure(obj);
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                return UnitValue.INSTANCE;
            default:
                throw new IllegalArgumentException("SuspendTask kind " + this.kind);
        }
    }
}
