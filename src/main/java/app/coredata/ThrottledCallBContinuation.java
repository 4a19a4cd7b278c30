/*
 * Keeps the paused state of a StateMachineInvoker.invoke call: the invoker to call back, the value
 * delivered on resumption and a flags word, completing into the given continuation.
 */
package app.coredata;

import app.flow.state.StateMachineInvoker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrottledCallBContinuation extends ContinuationImpl
{
    public final StateMachineInvoker config;
    public Object result;
    public int flags;

    public ThrottledCallBContinuation(
            StateMachineInvoker config,
            final Continuation completion) {
        super(completion);
        this.config = config;
    }

    /**
     * Stores the delivered value, then calls config.invoke with a null first argument and this
     * object as the continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return config.invoke(null, this);
    }
}
