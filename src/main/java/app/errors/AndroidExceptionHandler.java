/*
 * Forwards an exception given to this coroutine context element to the thread's uncaught-exception
 * pre-handler, and does so only on Android API levels 26 and 27. The pre-handler getter is looked
 * up on Thread by reflection and cached in _preHandler, so later calls skip the lookup.
 * handleException calls that static getter and, if it returns an UncaughtExceptionHandler, passes
 * it the current thread and the exception. On any other API level the call does nothing.
 */
package app.errors;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutines.ExceptionKey;
import coroutines.ReflectionFactory;

import coroutinecontext.AbstractContextElement;
import coroutinecontext.ContinuationFrame;

public final class AndroidExceptionHandler extends AbstractContextElement implements ReflectionFactory {
    // Holds this until the pre-handler lookup has run, afterwards the found Method or null.
    private volatile Object _preHandler;

    public AndroidExceptionHandler() {
        // Starting _preHandler at this marks the reflective lookup as not yet done.
        super(ExceptionKey.INSTANCE);
        this._preHandler = this;
    }

    @Override
    public final void handleException(Throwable exception, ContinuationFrame continuationFrame) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean affectedVersion = false;
        // Only API levels 26 and 27 forward the exception to the pre-handler.
        if (26 <= sdkInt && sdkInt < 28) {
            affectedVersion = true;
        }
        if (affectedVersion) {
            Object objInvoke = this._preHandler;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            Method declaredMethod = objInvoke != this ? (Method) objInvoke : null;
            if (objInvoke == this) {
                try {
                    // A null parameter-type array asks for the no-argument overload. The method is
                    // kept only if it is public and static, because it is invoked below without a
                    // receiver. Any failure leaves declaredMethod null.
                    Method declaredMethod2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    if (Modifier.isPublic(declaredMethod2.getModifiers())) {
                        if (Modifier.isStatic(declaredMethod2.getModifiers())) {
                            declaredMethod = declaredMethod2;
                        }
                    }
                } catch (Throwable ignored) {
                }
                // The outcome is cached even when it is null, so a miss is never looked up again.
                this._preHandler = declaredMethod;
            }
            if (declaredMethod != null) {
                // This is a static call with no arguments. IllegalAccessException and
                // InvocationTargetException propagate to the caller.
                objInvoke = declaredMethod.invoke(null, null);
            }
            if (objInvoke instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) objInvoke;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
