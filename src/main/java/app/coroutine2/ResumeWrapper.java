/*
 * Continuation frame for DefaultStateSource.execute: invokeSuspend saves the resumed value in
 * input, ORs Integer.MIN_VALUE into state, and re-enters execute with this frame, handing back
 * whatever execute returns.
 */
package app.coroutine2;

import app.bytes.ByteBufferSource;

import app.coroutine.BaseContinuation;

public final class ResumeWrapper extends BaseContinuation {
    public final DefaultStateSource owner;
    public Object input;
    public ByteBufferSource scope;
    public int state;
    public Object spilledValue;

    public ResumeWrapper(DefaultStateSource owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.input = value;
        // Flag the call as resumed before re-entering the owner.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
