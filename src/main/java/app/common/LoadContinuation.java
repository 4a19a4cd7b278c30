/*
 * Saved state for StateMachineInvoker.invoke: it keeps only the resumed value and the flags, and
 * invokeSuspend re-enters invoke with itself.
 */
package app.common;

import app.flow.state.StateMachineInvoker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final StateMachineInvoker owner;

    public LoadContinuation(StateMachineInvoker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        // The first argument is always null when resuming from here.
        return this.owner.invoke(null, this);
    }
}
