/*
 * Saved frame for StateFlowCollector.emit: resuming stores the result in second and re-enters emit
 * with this frame and a null value.
 */
package app.coroutine.flow;

import app.ui.text.StateFlowCollector;

import continuations.Continuation;

import frames.BaseContinuation;

public final class StateMachineContinuation extends BaseContinuation {
    public final StateFlowCollector source;
    public StateFlowCollector holder;
    public Object second;
    public Object first;
    public int state;

    public StateMachineContinuation(StateFlowCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.second = result;
        // ORing in Integer.MIN_VALUE sets the sign bit, so a state of 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
