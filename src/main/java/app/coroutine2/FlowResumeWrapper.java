/*
 * Continuation frame for ClientAuthError.emit: on resumption it keeps the delivered value in
 * result, then calls emit again with a null first argument and itself, passing on emit's return.
 */
package app.coroutine2;

import app.coroutine.BaseContinuation;

public final class FlowResumeWrapper extends BaseContinuation {
    public final ClientAuthError owner;
    public Object result;
    public int state;

    public FlowResumeWrapper(ClientAuthError owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flag the call as resumed before re-entering the owner.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
