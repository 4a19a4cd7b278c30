/*
 * Suspend step that folds one core data result into CoreDataViewModel's state flow. invoke makes a
 * fresh copy through create, holding the result, and runs invokeSuspend on it. invokeSuspend reads
 * the state, builds a copy for a success or an error, and writes it with compare-and-set until no
 * other writer came in between.
 */
package app.account;

import app.catalog.CoreData;
import app.catalog.ErrorState;
import app.catalog.SuccessResult;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.event.FormattedString;
import app.event.ResultUtils;

import app.function.Action2;

import app.lang.UnitValue;

import app.state.CoreDataState;

import com.gartafen.dozabanesho.R;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs for each core data result: a success clears the error (and takes the core data when the
 * result carries it), a failure keeps the data already held and shows the error message.
 */
public final class CoreDataResultAction extends SuspendLambda implements Action2 {
    /**
     * The ViewModel whose wrapped state flow every copy writes to.
     */
    public final CoreDataViewModel viewModel;
    /**
     * Set only by create, so each run reads its own result and concurrent runs never share one.
     */
    public Object result;

    public CoreDataResultAction(CoreDataViewModel coreDataViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coreDataViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The step always starts on a new instance, so the instance this is called on is never
        // changed.
        return ((CoreDataResultAction) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CoreDataResultAction action = new CoreDataResultAction(this.viewModel, continuation);
        action.result = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the step was resumed with a failure rather than a value.
        ResultUtils.throwOnFailure(obj);
        MutableStateFlow state = this.viewModel.getWrappedCollector();
        Object value;
        CoreDataState next;
        // Retries until the copy is written over the latest value, as the other state updates do.
        do {
            value = state.getValue();
            CoreDataState current = (CoreDataState) value;
            if (this.result instanceof SuccessResult) {
                Object data = ((SuccessResult) this.result).getData();
                // A success without CoreData data, for example null, keeps the data already held
                // and still clears the error.
                CoreData coreData = data instanceof CoreData ? (CoreData) data : current.getCoreData();
                // The error is cleared and the offline flag set false, while the loading flag is
                // left as it was.
                next = current.copy(coreData, null, false, current.isLoading());
            } else if (this.result instanceof ErrorState) {
                next = current.copy(current.getCoreData(), new FormattedString(R.string.error_network_failure, new Object[0]), current.isOfflineErrorVisible(), current.isLoading());
            } else {
                // A result that is neither a success nor an error leaves the state untouched.
                return UnitValue.INSTANCE;
            }
        } while (!state.compareAndSet(value, next));
        return UnitValue.INSTANCE;
    }
}
