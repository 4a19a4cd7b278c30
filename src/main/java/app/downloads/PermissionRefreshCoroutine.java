/*
 * Coroutine body that rewrites DownloadsViewModel.state, with two behaviours picked by label.
 * Label 0 is invoked with a Boolean, puts it into a fresh instance through create, and stores its
 * negation as the third copy$default argument. Label 1 already carries a flag. It changes the
 * state only when READ_EXTERNAL_STORAGE is missing from permissions and the flag is false. Neither
 * path suspends, so invoke runs the whole body before returning Unit.
 */
package app.downloads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import mx.c1_2;
import uistate.PermissionUiState;

public final class PermissionRefreshCoroutine extends SuspendLambda implements Function2 {
    /**
     * Fixed per instance: the first constructor sets 0 and the constructor taking enabled sets 1.
     * It drives the switches in invoke, create and invokeSuspend.
     */
    public final int label;
    public final DownloadsViewModel holder;
    public boolean enabled;

    public PermissionRefreshCoroutine(DownloadsViewModel downloadsViewModel, Continuation continuation) {
        super(2, continuation);
        label = 0;
        this.holder = downloadsViewModel;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        switch (label) {
            case 0:
                final boolean enabled = (Boolean) arg;
                // arg must be a Boolean. create builds a new instance instead of reusing this one,
                // so the receiver's own enabled stays untouched.
                final PermissionRefreshCoroutine permissionRefreshCoroutine = (PermissionRefreshCoroutine) create(enabled, (Continuation<?>) completion);
                permissionRefreshCoroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                // For label 1, arg is only cast to CoroutineScope, because create ignores it and
                // copies this.enabled instead.
                Object create = create((CoroutineScope) arg, (Continuation<?>) completion);
                ((PermissionRefreshCoroutine) create).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        switch (label) {
            case 0:
                final boolean enabled = (Boolean) value;
                final PermissionRefreshCoroutine permissionRefreshCoroutine = new PermissionRefreshCoroutine(holder, completion);
                permissionRefreshCoroutine.enabled = enabled;
                return permissionRefreshCoroutine;
            default:
                return new PermissionRefreshCoroutine(holder, this.enabled, completion);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int currentLabel = this.label;
        Object unit = Unit.INSTANCE;
        Object suspendMarker;
        DownloadsViewModel from;
        c1_2 mutableStateFlow;
        Object fromObject;
        switch (currentLabel) {
            case 0:
                // For example, enabled2 true makes the expression below false, and enabled2 false
                // makes it true.
                final boolean enabled2 = this.enabled;
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(result);
                from = holder;
                // Retry until the state update is applied atomically.
                do {
                    mutableStateFlow = from.state;
                    fromObject = mutableStateFlow.getValue();
                } while (!mutableStateFlow.i(fromObject, PermissionUiState.copy$default((PermissionUiState)fromObject, null, null, (enabled2 ? 1 : 0) == 0, null, false, 0, null, false, false, false, false, null, null, 8187)));
                break;
            default:
                suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(result);
                // Returns early when the permission is already listed or enabled is true, so the
                // state changes only when both are false.
                if (((PermissionUiState) holder.state.getValue()).permissions.contains("android.permission.READ_EXTERNAL_STORAGE") || enabled) {
                    return unit;
                } else {
                    from = holder;
                    // Each failed i call rereads the current value and rebuilds the copy from it.
                    do {
                        mutableStateFlow = from.state;
                        fromObject = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.i(fromObject, PermissionUiState.copy$default((PermissionUiState)fromObject, null, null, false, null, false, 0, ld.b_2.X("android.permission.READ_EXTERNAL_STORAGE"), true, false, false, false, null, null, 7999)));
                }
        }
        return unit;
    }

    /**
     * Used by create's label 1 branch so that the new instance keeps the caller's enabled value.
     */
    public PermissionRefreshCoroutine(DownloadsViewModel downloadsViewModel, boolean enabled, Continuation continuation) {
        super(2, continuation);
        label = 1;
        this.holder = downloadsViewModel;
        this.enabled = enabled;
    }
}
