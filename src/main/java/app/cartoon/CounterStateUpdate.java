/*
 * Coroutine body that writes an int into CartoonViewModel.uiState in one of two ways, chosen by
 * the viewModel field. Variant 0 puts a new CommentState holding the number into the comments
 * state and then calls loadHistory. Any other value stores a DownloadSeasonDialogState built from
 * the current cartoonId and that number. Each invoke builds a fresh instance through create,
 * carrying obj and the variant over, and runs invokeSuspend on it. Both branches write through a
 * compareAndSet retry loop, so a change made meanwhile by another writer is reread rather than
 * lost.
 */
package app.cartoon;

import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CartoonState;
import app.cartoon.state.CommentState;
import app.cartoon.state.DownloadSeasonDialogState;
import app.event.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CounterStateUpdate extends SuspendLambda implements Function2 {
    /**
     * The int to write, copied unchanged into each instance that create builds.
     */
    public final int obj;
    public final CartoonViewModel this$0;
    /**
     * Branch selector: 0 gives the comment update, and every other value gives the download dialog
     * update.
     */
    public final int viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.viewModel) {
            case 0:
                return new CounterStateUpdate(this.this$0, this.obj, continuation, 0);
            default:
                return new CounterStateUpdate(this.this$0, this.obj, continuation, 1);
        }
    }

    public CounterStateUpdate(CartoonViewModel cartoonViewModel, int value, Continuation continuation, int variant) {
        this.viewModel = variant;
        this.this$0 = cartoonViewModel;
        this.obj = value;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.viewModel) {
            case 0:
                // Both cases behave alike: the first argument must be a CoroutineScope, and the
                // body starts with Unit as its resume value.
                return ((CounterStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CounterStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.viewModel;
        Unit unitValue = Unit.INSTANCE;
        int number = this.obj;
        CartoonViewModel cartoonViewModel = this.this$0;
        switch (i) {
            case 0: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow uiState = cartoonViewModel.uiState;
                Object value;
                CartoonState cartoonState;
                // Rereads the current state and retries until compareAndSet succeeds against that
                // same snapshot. The trailing masks make every other field keep its current value,
                // so only the comments state changes, and within it only the new CommentState.
                do {
                    value = uiState.getValue();
                    cartoonState = (CartoonState) value;
                } while (!uiState.compareAndSet(value, CartoonState.copy$default(cartoonState, null, null,
                        CartoonCommentsState.copy$default(cartoonState.cartoonCommentsState, null, null,
                                new CommentState(126, new Integer(number)), null, false, false, 59),
                        null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                // Runs only after the loop has stored the new comments state.
                cartoonViewModel.loadHistory();
                return unitValue;
            }
            default: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow uiState = cartoonViewModel.uiState;
                Object value;
                // Same retry pattern. Each attempt builds the dialog state from a cartoonId read
                // by its own getValue call, and only the dialog field is replaced.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        CartoonState.copy$default((CartoonState) value, null, null, null, null,
                                new DownloadSeasonDialogState(((CartoonState) uiState.getValue()).cartoonId, number),
                                0, null, false, false, false, false, null, null, false, null, false, false, 262111))) {}
                return unitValue;
            }
        }
    }
}
