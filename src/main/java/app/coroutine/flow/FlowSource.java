/*
 * Contract for acquiring a FlowRequest and returning the continuations pending on it.
 */
package app.coroutine.flow;

import continuations.Continuation;

public abstract class FlowSource {
    public abstract boolean tryAcquire(FlowRequest request);
    public abstract Continuation[] pendingContinuations(FlowRequest request);
}
