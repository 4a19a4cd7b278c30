/*
 * Resumption frame for ResultCollector.collect. data and helper hold values across a suspension,
 * and invokeSuspend stores the result in input, sets the sign bit of state and re-enters collect
 * with this frame.
 */
package app.resume;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResume extends ContinuationImpl {
    public Object data;
    public ResultCollector helper;
    public Object input;
    public int state;
    public final ResultCollector owner;

    public SuspendResume(ResultCollector resultCollector, ContinuationImpl continuation) {
        super(continuation);
        this.owner = resultCollector;
    }

    @Override
    public final Object invokeSuspend(Object controller) {
        this.input = controller;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
