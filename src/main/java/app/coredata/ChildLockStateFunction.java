/*
 * A three-argument suspend lambda that maps an AppUsageLimit and a boolean to a boolean result.
 * invoke builds a new instance bound to the third argument as its continuation, copies the first
 * two arguments into its fields, and runs invokeSuspend at once, which returns without suspending.
 */
package app.coredata;

import app.catalog.AppUsageLimit;
import app.event.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ChildLockStateFunction extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
    public boolean enabled;
    public AppUsageLimit state;

    public ChildLockStateFunction(
            final int arity,
            final Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3){
        final app.coredata.ChildLockStateFunction childLockStateFunction = new app.coredata.ChildLockStateFunction(3, (Continuation)o3);
        final AppUsageLimit state = (AppUsageLimit)o;
        childLockStateFunction.state = state;
        // Casting an Object to boolean unboxes a Boolean, so a null second argument throws
        // NullPointerException.
        final boolean enabled = (boolean)o2;
        childLockStateFunction.enabled = enabled;
        return childLockStateFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o){
        // A null state makes the ordinal call throw. For example, ordinal 0 gives false even when
        // enabled is true, and ordinal 2 with enabled true gives true.
        final AppUsageLimit state = this.state;
        final boolean enabled = this.enabled;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(o);
        // The first limit constant always yields false; any other follows the enabled flag.
        switch(state.ordinal()){
            default:
                return enabled;
            case 0:
                return false;
        }
    }
}
