/*
 * Saved frame for a suspended FetchHandler.handle call, which re-enters handle with itself when
 * resumed.
 */
package app.coroutine.flow;

import continuations.Continuation;

import frames.BaseContinuation;

public final class FlowContinuation extends BaseContinuation {
    public final FetchHandler owner;
    public int state;
    public Object value;

    public FlowContinuation(FetchHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the sign bit makes state negative, so a state of 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
