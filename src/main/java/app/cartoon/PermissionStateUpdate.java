/*
 * Coroutine body with three variants, selected by the viewModel field, that update
 * CartoonViewModel.uiState from a boolean. Variants 0 and 1 take the boolean as the first invoke
 * argument, copy it into obj through create, and write it into the new-comment or reply-comment
 * CommentState. Variant 2 is built with the boolean already set. When that boolean is false and
 * the permission queue lacks the storage write permission, it queues that permission. Every write
 * goes through a compareAndSet loop on the latest state.
 */
package app.cartoon;

import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CartoonState;
import app.cartoon.state.CommentState;
import app.event.ResultUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PermissionStateUpdate extends SuspendLambda implements Function2 {
    /**
     * Not final, because create assigns it after construction for variants 0 and 1.
     */
    public boolean obj;
    public final CartoonViewModel this$0;
    /**
     * 0 updates newCommentState, 1 updates replyCommentState, and any other value runs the
     * permission check. The second constructor always sets 2.
     */
    public final int viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.viewModel) {
            case 0:
                PermissionStateUpdate permissionStateUpdate = new PermissionStateUpdate(0, this.this$0, continuation);
                // In this variant the first invoke argument must be a Boolean. Variant 2 instead
                // expects a CoroutineScope.
                permissionStateUpdate.obj = ((Boolean) obj).booleanValue();
                return permissionStateUpdate;
            case 1:
                PermissionStateUpdate permissionStateUpdate2 = new PermissionStateUpdate(1, this.this$0, continuation);
                permissionStateUpdate2.obj = ((Boolean) obj).booleanValue();
                return permissionStateUpdate2;
            default:
                // Variant 2 keeps the boolean given at construction rather than reading it from
                // the argument.
                return new PermissionStateUpdate(this.this$0, this.obj, continuation);
        }
    }

    public PermissionStateUpdate(int variant, CartoonViewModel cartoonViewModel, Continuation continuation) {
        this.viewModel = variant;
        this.this$0 = cartoonViewModel;
        super(2, continuation);
    }

    public PermissionStateUpdate(CartoonViewModel cartoonViewModel, boolean obj, Continuation continuation) {
        this.viewModel = 2;
        this.this$0 = cartoonViewModel;
        super(2, continuation);
        // Only this constructor fills obj. The other leaves it false until create assigns it.
        this.obj = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.viewModel) {
            case 0:
                // Casts the argument to Boolean and boxes it again; a non-Boolean value fails here
                // with ClassCastException.
                obj = Boolean.valueOf(((Boolean) obj).booleanValue());
                return ((PermissionStateUpdate) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                obj = Boolean.valueOf(((Boolean) obj).booleanValue());
                return ((PermissionStateUpdate) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PermissionStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.viewModel;
        Unit unitValue = Unit.INSTANCE;
        CartoonViewModel cartoonViewModel = this.this$0;
        switch (i) {
            case 0: {
                boolean newValue = this.obj;
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow uiState = cartoonViewModel.uiState;
                Object value;
                CartoonState cartoonState;
                CartoonCommentsState cartoonCommentsState;
                // Retries until compareAndSet swaps against the same snapshot. newValue goes in as
                // the fourth CommentState argument, and the masks on all three copies keep every
                // other field at its current value.
                do {
                    value = uiState.getValue();
                    cartoonState = (CartoonState) value;
                    cartoonCommentsState = cartoonState.cartoonCommentsState;
                } while (!uiState.compareAndSet(value, CartoonState.copy$default(cartoonState, null, null,
                        CartoonCommentsState.copy$default(cartoonCommentsState, null,
                                CommentState.copy$default(cartoonCommentsState.newCommentState, null, null, null, newValue, false, false, 111),
                                null, null, false, false, 61),
                        null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                return unitValue;
            }
            case 1: {
                boolean newValue = this.obj;
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlow uiState = cartoonViewModel.uiState;
                Object value;
                CartoonState cartoonState;
                CartoonCommentsState cartoonCommentsState;
                CommentState replyCommentState;
                do {
                    value = uiState.getValue();
                    cartoonState = (CartoonState) value;
                    cartoonCommentsState = cartoonState.cartoonCommentsState;
                    replyCommentState = cartoonCommentsState.replyCommentState;
                } while (!uiState.compareAndSet(value, CartoonState.copy$default(cartoonState, null, null,
                        CartoonCommentsState.copy$default(cartoonCommentsState, null, null,
                                replyCommentState != null ? CommentState.copy$default(replyCommentState, null, null, null, newValue, false, false, 111) : null,
                                null, false, false, 59),
                        null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                return unitValue;
            }
            default: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                Object currentValue = cartoonViewModel.uiState.getValue();
                boolean isGranted = this.obj;
                // The condition is checked on one snapshot. If the permission is already queued,
                // or it was granted, nothing is written. For example, isGranted false with an
                // empty queue leads to the write below.
                if (!((CartoonState) currentValue).permissionDialogQueue.contains("android.permission.WRITE_EXTERNAL_STORAGE") && !isGranted) {
                    MutableStateFlow uiState = cartoonViewModel.uiState;
                    Object value;
                    // Replaces the queue with a one-element list holding the storage write
                    // permission and sets the following boolean argument to true. Mask 261759 has
                    // two bits cleared, so just those two fields change.
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            CartoonState.copy$default((CartoonState) value, null, null, null, null, null, 0,
                                    CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE"), true, false, false, false, null,
                                    null, false, null, false, false, 261759))) {}
                }
                return unitValue;
            }
        }
    }
}
