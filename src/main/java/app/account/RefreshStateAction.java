/*
 * invoke casts its first argument to ErrorHandler, has create build a new instance bound to the
 * given continuation, and runs that instance's invokeSuspend with UnitValue.INSTANCE. Neither
 * branch suspends. Each returns UnitValue.INSTANCE once its work is done, unless throwOnFailure or
 * the called code throws first.
 */
package app.account;

import app.flows.ErrorHandler;

import app.continuation.Continuation;

import app.lambda.SuspendLambda;

import app.functions.Action2;

import app.core.UnitValue;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.event.ResultUtils;
import app.state.CoreDataState;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Two actions over one CoreDataViewModel: case 0 starts a fetch, and case 1 sets a flag in its state.
 */
public final class RefreshStateAction extends SuspendLambda implements Action2 {
    /**
     * Any value other than 0 acts as case 1 in invoke and invokeSuspend, and create maps it to 1.
     */
    public final int $case;
    public final CoreDataViewModel this$0;

    public RefreshStateAction(CoreDataViewModel fetchHandler, Continuation continuation, int i) {
        super(2, continuation);
        this.$case = i;
        this.this$0 = fetchHandler;
    }

    @Override // app.functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        // A non-ErrorHandler argument fails this cast with ClassCastException; the handler itself
        // is not used by either branch.
        ErrorHandler errorHandler = (ErrorHandler) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.$case) {
            case 0:
                return ((RefreshStateAction) create(errorHandler, continuation)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((RefreshStateAction) create(errorHandler, continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$case) {
            case 0:
                return new RefreshStateAction(this.this$0, continuation, 0);
            default:
                return new RefreshStateAction(this.this$0, continuation, 1);
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object unitValue = UnitValue.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreDataViewModel fetchHandler = this.this$0;
        switch (this.$case) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                // Case 0 only delegates to load on the view model; nothing in this class waits on
                // or inspects its outcome.
                fetchHandler.load();
                return unitValue;
            default:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow mutableStateFlowCompat = fetchHandler.getWrappedCollector();
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    // Keeps getCoreData, passes null as the second value, false as the third and
                    // true as the fourth, and loops until compareAndSet applies the copy to an
                    // unchanged state.
                    if (mutableStateFlowCompat.compareAndSet(value, ((CoreDataState) value).copy(((CoreDataState) value).getCoreData(), null, false, true))) {
                        return unitValue;
                    }
                }
        }
    }
}
