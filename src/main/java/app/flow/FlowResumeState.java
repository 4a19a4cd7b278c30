/*
 * Holds AbstractOwner.getFlow's intermediate state across suspensions, including a map iterator
 * and partial maps. On resumption it stores the delivered value in cache and calls getFlow again
 * with itself.
 */
package app.flow;

import java.util.Iterator;
import java.util.Map;

import ow.ContinuationImpl;

public final class FlowResumeState extends ContinuationImpl {
    public sx.d_2 flowState;
    public Map sharedFlowState;
    public FlowSource sharedMap;
    public Iterator input;
    public Object cache;
    public Map result;
    public Object label;
    public int owner;
    public final AbstractOwner this$0;

    public FlowResumeState(AbstractOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.cache = obj;
        // Here owner is the label field, not the owning object, and OR-ing in the sign bit keeps
        // its low bits.
        this.owner |= Integer.MIN_VALUE;
        return this.this$0.getFlow(this);
    }
}
