/*
 * Lets the app's suspend lambdas implement create with the app Continuation type while still
 * serving the Kotlin runtime's create.
 */
package app.coroutine;

import app.continuation.Continuation;
import app.continuation.Continuations;

/**
 * Library adapter over kotlin.coroutines.jvm.internal.SuspendLambda whose create takes and
 * returns the app's Continuation type.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The runtime calls this final override, which wraps completion with Continuations.of and
        // hands it to the app-typed create.
        return create(value, Continuations.of(completion));
    }
}
