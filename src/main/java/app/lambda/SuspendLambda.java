/*
 * Adds no behaviour; the constructor only forwards the arity and the completion continuation to
 * the parent class.
 */
package app.lambda;

import app.continuation.Continuation;

/**
 * Library adapter: another name of app.coroutine.SuspendLambda.
 */
public abstract class SuspendLambda extends app.coroutine.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
