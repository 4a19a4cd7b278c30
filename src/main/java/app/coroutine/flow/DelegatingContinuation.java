/*
 * Wraps a continuation so that it reports a different context while forwarding every resume to the
 * wrapped one.
 */
package app.coroutine.flow;

import continuations.Continuation;
import continuations.ContinuationFrame;

import frames.CoroutineStackFrame;

public final class DelegatingContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    /**
     * Returned by getContext in place of the delegate's own context.
     */
    public final ContinuationFrame context;

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Exposes the delegate as the caller frame only when it is itself a stack frame; otherwise
        // returns null.
        Continuation delegate = this.delegate;
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
    }

    @Override
    public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    public DelegatingContinuation(Continuation delegate, ContinuationFrame context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final ContinuationFrame getContext() {
        return this.context;
    }
}
