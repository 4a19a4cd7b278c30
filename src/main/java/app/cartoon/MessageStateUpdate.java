/*
 * Coroutine body that stores the UiText it carries into CartoonViewModel.uiState. The viewModel
 * field picks one of two adjacent UiText slots of CartoonState: 0 selects the first, and any other
 * value selects the second. Each invoke call creates a new instance through create with the same
 * text and variant, then runs invokeSuspend on it with Unit. Writes go through a compareAndSet
 * loop that rebuilds the copy from the latest value until the swap succeeds.
 */
package app.cartoon;

import app.cartoon.state.CartoonState;
import app.event.ResultUtils;
import app.event.UiText;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MessageStateUpdate extends SuspendLambda implements Function2 {
    /**
     * The text to store, passed along unchanged to each instance that create makes.
     */
    public final UiText obj;
    public final CartoonViewModel this$0;
    /**
     * 0 writes the first UiText slot, and any other value writes the second.
     */
    public final int viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.viewModel) {
            case 0:
                return new MessageStateUpdate(this.this$0, this.obj, continuation, 0);
            default:
                return new MessageStateUpdate(this.this$0, this.obj, continuation, 1);
        }
    }

    public MessageStateUpdate(CartoonViewModel cartoonViewModel, UiText uiText, Continuation continuation, int variant) {
        this.viewModel = variant;
        this.this$0 = cartoonViewModel;
        this.obj = uiText;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.viewModel) {
            case 0:
                return ((MessageStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MessageStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.viewModel;
        Unit unitValue = Unit.INSTANCE;
        CartoonViewModel cartoonViewModel2 = this.this$0;
        switch (i) {
            case 0: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow uiState = cartoonViewModel2.uiState;
                Object value;
                // Retries until no other writer has changed uiState between the read and the swap.
                // Mask 258047 is 262143 with one bit cleared, so every field except the first
                // UiText slot keeps its current value.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        CartoonState.copy$default((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false,
                                this.obj, null, false, null, false, false, 258047))) {}
                return unitValue;
            }
            default: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow uiState = cartoonViewModel2.uiState;
                Object value;
                // Mask 253951 clears a different single bit than the other branch, so this copy
                // replaces the neighbouring UiText slot and leaves the first one as it is.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        CartoonState.copy$default((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false,
                                null, this.obj, false, null, false, false, 253951))) {}
                return unitValue;
            }
        }
    }
}
