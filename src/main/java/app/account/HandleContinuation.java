/*
 * Holds resume state for SuspendingHandler.handle. On resume it stores the result, flags label and
 * calls handle again with itself as the continuation.
 */
package app.account;

import app.coroutine.SuspendingHandler;

import app.continuation.Continuation;

import app.lambda.ContinuationImpl;

public final class HandleContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Only the sign bit is changed on resume, so the lower bits survive; e.g. label 1 becomes
     * Integer.MIN_VALUE + 1.
     */
    public int label;
    public final SuspendingHandler this$0;

    public HandleContinuation(SuspendingHandler handler, Continuation continuation) {
        super(continuation);
        this.this$0 = handler;
    }

    @Override // app.lambda.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the handler
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(null, this);
    }
}
