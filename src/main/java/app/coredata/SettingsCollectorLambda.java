/*
 * A two-argument suspend lambda that either produces a changed settings object or updates tracked
 * state; kind chooses which, and argument carries the long value. invoke calls create to copy this
 * lambda with the same argument and kind, store the first argument as value and bind the second as
 * continuation. It then runs invokeSuspend on that copy without suspending. Kind 0 returns an
 * AppUsageLimitPreferences copy, kind 1 returns a UserPreferences copy, and any other kind updates
 * a StateOwner's TrackedState and returns Unit.
 */
package app.coredata;

import app.catalog.AppUsageLimitPreferences;
import app.catalog.UserPreferences;
import app.event.ResultUtils;
import app.time.DurationValue;
import app.ui.StateOwner;
import app.ui.TrackedState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SettingsCollectorLambda extends SuspendLambda implements Function2
{
    /**
     * The long placed into the result: a duration for kind 0, a boxed Long for kind 1, and the
     * update value for any other kind.
     */
    public final long argument;
    /**
     * Set only by create. It is the input object that invokeSuspend casts according to kind, and a
     * mismatched type throws ClassCastException.
     */
    public Object value;
    public final int kind;

    public SettingsCollectorLambda(
            final long argument,
            final Continuation completion,
            final int kind) {
        super(2, completion);
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object o, final Object o2){
        switch(kind){
            default:{
                // For kinds other than 0 and 1, the result of invokeSuspend is dropped and Unit is
                // returned.
                final SettingsCollectorLambda settingsCollectorLambda = (SettingsCollectorLambda)this.create(o, (Continuation)o2);
                final Unit unit = Unit.INSTANCE;
                settingsCollectorLambda.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((SettingsCollectorLambda)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            // Kinds 0 and 1 return the copied preferences object from invokeSuspend, so the caller
            // receives the new value.
            case 0:
                return ((SettingsCollectorLambda)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion){
        switch(kind){
            // Any kind other than 0 and 1 is copied as 2, which still lands in the default branch.
            // For example, kind 7 becomes 2.
            default:{
                final app.coredata.SettingsCollectorLambda settingsCollectorLambda = new app.coredata.SettingsCollectorLambda(argument, completion, 2);
                settingsCollectorLambda.value = value;
                return (Continuation)settingsCollectorLambda;
            }
            case 1:{
                final app.coredata.SettingsCollectorLambda settingsCollectorLambda2 = new app.coredata.SettingsCollectorLambda(argument, completion, 1);
                settingsCollectorLambda2.value = value;
                return (Continuation)settingsCollectorLambda2;
            }
            case 0:{
                final app.coredata.SettingsCollectorLambda settingsCollectorLambda3 = new app.coredata.SettingsCollectorLambda(argument, completion, 0);
                settingsCollectorLambda3.value = value;
                return (Continuation)settingsCollectorLambda3;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result){

        switch(kind){
        	case 0:{
        		long duration = argument;
        		Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                AppUsageLimitPreferences prefs = (AppUsageLimitPreferences) value;
                // The duration is built from argument with DurationValue.of and handed to copy
                // along with the other arguments as written.
                return AppUsageLimitPreferences.copy(prefs, null, null, DurationValue.of(duration), 3);
        	}
            default:{
                final long argument = this.argument;
                final Object value = this.value;
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                final StateOwner owner = (StateOwner)value;
                final TrackedState state = owner.state;
                // The state's own current value is passed back in alongside argument, so the
                // update starts from the value at this moment.
                state.update(state.current, argument, 1);
                return Unit.INSTANCE;
            }
            case 1:{
                final long argument2 = argument;
                final UserPreferences userPreferences = (UserPreferences)value;
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // argument is boxed into a Long before it is handed to copy.
                return UserPreferences.copy(userPreferences, null, null, null, 0, new Long(argument2), false, null, null, null, 1007);
            }
        }
    }
}
