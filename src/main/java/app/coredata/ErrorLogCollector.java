/*
 * Logs a failed read of one of nine settings, chosen by kind, and works as a three-argument
 * suspend lambda. invoke ignores its first argument, builds a new instance bound to the third
 * argument as continuation, stores the second argument as the error, and runs invokeSuspend at
 * once. invokeSuspend writes a fixed message through the shared AppLogger, prints the error's
 * stack trace, and returns Unit without suspending. Kinds 0 to 7 each have their own message; any
 * other kind falls back to the subtitle text color message.
 */
package app.coredata;

import app.event.ResultUtils;
import app.logging.AppLogger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorLogCollector extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
    /**
     * Set only on the instance that invoke creates. A null error makes printStackTrace throw
     * NullPointerException after the message has already been logged.
     */
    public Throwable error;
    /**
     * Chooses the log message. Kinds 0 to 7 keep their value when invoke copies them; any other
     * value is copied as 8, which still reaches the default branch.
     */
    public final int kind;

    /**
     * arity is handed to SuspendLambda, and invoke always passes 3, matching Function3.
     */
    public ErrorLogCollector(
            final int arity,
            final Continuation completion,
            final int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3){
        // The branches differ only in the kind they copy. For example, kind 12 reaches default and
        // creates a kind-8 instance, and that instance logs the subtitle text color message.
        switch(kind){
            default:{
                final app.coredata.ErrorLogCollector errorLogCollector = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 8);
                // The cast throws ClassCastException if the second argument is not a Throwable;
                // the first argument is never read.
                final Throwable error = (Throwable)o2;
                errorLogCollector.error = error;
                final Unit unit = Unit.INSTANCE;
                // The value returned by invokeSuspend is dropped and Unit is reported instead. Any
                // exception thrown inside invokeSuspend still reaches the caller of invoke.
                errorLogCollector.invokeSuspend(unit);
                return unit;
            }
            case 0:{
                final app.coredata.ErrorLogCollector errorLogCollector2 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 0);
                final Throwable error2 = (Throwable)o2;
                errorLogCollector2.error = error2;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector2.invokeSuspend(unit);
                return unit;
            }
            case 1:{
                final app.coredata.ErrorLogCollector errorLogCollector3 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 1);
                final Throwable error3 = (Throwable)o2;
                errorLogCollector3.error = error3;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector3.invokeSuspend(unit);
                return unit;
            }
            case 2:{
                final app.coredata.ErrorLogCollector errorLogCollector4 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 2);
                final Throwable error4 = (Throwable)o2;
                errorLogCollector4.error = error4;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector4.invokeSuspend(unit);
                return unit;
            }
            case 3:{
                final app.coredata.ErrorLogCollector errorLogCollector5 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 3);
                final Throwable error5 = (Throwable)o2;
                errorLogCollector5.error = error5;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector5.invokeSuspend(unit);
                return unit;
            }
            case 4:{
                final app.coredata.ErrorLogCollector errorLogCollector6 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 4);
                final Throwable error6 = (Throwable)o2;
                errorLogCollector6.error = error6;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector6.invokeSuspend(unit);
                return unit;
            }
            case 5:{
                final app.coredata.ErrorLogCollector errorLogCollector7 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 5);
                final Throwable error7 = (Throwable)o2;
                errorLogCollector7.error = error7;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector7.invokeSuspend(unit);
                return unit;
            }
            case 6:{
                final app.coredata.ErrorLogCollector errorLogCollector8 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 6);
                final Throwable error8 = (Throwable)o2;
                errorLogCollector8.error = error8;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector8.invokeSuspend(unit);
                return unit;
            }
            case 7:{
                final app.coredata.ErrorLogCollector errorLogCollector9 = new app.coredata.ErrorLogCollector(3, (Continuation)o3, 7);
                final Throwable error9 = (Throwable)o2;
                errorLogCollector9.error = error9;
                final Unit unit = Unit.INSTANCE;
                errorLogCollector9.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o){
        // Uses the same kind mapping as invoke: 0 usage limit, 1 child lock, 2 logged in, 3
        // notification count, 4 and 5 read and write storage counts, 6 background color, 7 font
        // size, anything else text color.
        switch(kind){
            default:{
                final Throwable error = this.error;
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                // Every branch logs through the same static AppLogger.logger instance.
                final AppLogger logger = app.logging.AppLogger.logger;
                logger.log("Get subtitle text color failed:");
                // Throwable.printStackTrace writes to standard error, separately from the
                // AppLogger message, so the message and the trace can end up in different outputs.
                error.printStackTrace();
                return Unit.INSTANCE;
            }
            case 0:{
                final Throwable error2 = error;
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger2 = app.logging.AppLogger.logger;
                logger2.log("Get current app usage limit failed:");
                error2.printStackTrace();
                return Unit.INSTANCE;
            }
            case 1:{
                final Throwable error3 = error;
                final CoroutineSingletons coroutine_SUSPENDED3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger3 = app.logging.AppLogger.logger;
                logger3.log("Get is child lock enabled failed:");
                error3.printStackTrace();
                return Unit.INSTANCE;
            }
            case 2:{
                final Throwable error4 = error;
                final CoroutineSingletons coroutine_SUSPENDED4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger4 = app.logging.AppLogger.logger;
                logger4.log("Get is user logged in failed:");
                error4.printStackTrace();
                return Unit.INSTANCE;
            }
            case 3:{
                final Throwable error5 = error;
                final CoroutineSingletons coroutine_SUSPENDED5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger5 = app.logging.AppLogger.logger;
                logger5.log("Get notification permission count failed:");
                error5.printStackTrace();
                return Unit.INSTANCE;
            }
            case 4:{
                final Throwable error6 = error;
                final CoroutineSingletons coroutine_SUSPENDED6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger6 = app.logging.AppLogger.logger;
                logger6.log("Get read external storage permission count failed:");
                error6.printStackTrace();
                return Unit.INSTANCE;
            }
            case 5:{
                final Throwable error7 = error;
                final CoroutineSingletons coroutine_SUSPENDED7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger7 = app.logging.AppLogger.logger;
                logger7.log("Get write external storage permission count failed:");
                error7.printStackTrace();
                return Unit.INSTANCE;
            }
            case 6:{
                final Throwable error8 = error;
                final CoroutineSingletons coroutine_SUSPENDED8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger8 = app.logging.AppLogger.logger;
                logger8.log("Get subtitle background color failed:");
                error8.printStackTrace();
                return Unit.INSTANCE;
            }
            case 7:{
                final Throwable error9 = error;
                final CoroutineSingletons coroutine_SUSPENDED9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(o);
                final AppLogger logger9 = app.logging.AppLogger.logger;
                logger9.log("Get subtitle font size failed:");
                error9.printStackTrace();
                return Unit.INSTANCE;
            }
        }
    }
}
