/*
 * A coroutine context that carries a Throwable alongside another context and forwards every lookup
 * and fold to that context.
 */
package app.coroutine.flow;

import continuations.ContextElement;
import continuations.ContextKey;
import continuations.ContinuationFrame;

import functions.Action2;

public final class FailureContext implements ContinuationFrame {
    public final ContinuationFrame delegate;
    /**
     * Only stored here; none of the four context methods read it.
     */
    public final Throwable cause;

    @Override
    public final Object fold(Object initialValue, Action2 operation) {
        return this.delegate.fold(initialValue, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final ContinuationFrame minusKey(ContextKey key) {
        // minusKey and plus return whatever the delegate returns, so the resulting context no
        // longer wraps the cause.
        return this.delegate.minusKey(key);
    }

    @Override
    public final ContinuationFrame plus(ContinuationFrame context) {
        return this.delegate.plus(context);
    }

    public FailureContext(Throwable cause, ContinuationFrame delegate) {
        this.delegate = delegate;
        this.cause = cause;
    }
}
