/*
 * Continuation frame for MatchFilter.match: on resumption it stores the delivered value in result,
 * sets the sign bit of state, and calls match again with itself as the continuation.
 */
package app.coroutine2;

import app.coroutine.BaseContinuation;

public final class JobResumeWrapper extends BaseContinuation {
    public final MatchFilter owner;
    public MatchFilter delegate;
    public int state;
    public Object result;

    public JobResumeWrapper(MatchFilter owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flag the call as resumed before re-entering the owner.
        this.state |= Integer.MIN_VALUE;
        return this.owner.match(this);
    }
}
