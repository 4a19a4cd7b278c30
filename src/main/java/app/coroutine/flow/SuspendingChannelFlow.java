/*
 * Channel-backed flow whose collection runs a suspending transform inside a fresh coroutine scope,
 * passing the downstream collector to a TransformBlock.
 */
package app.coroutine.flow;

import app.coroutine.impl.CoroutineSingletons;

import base.UnitValue;

import channels.BufferPolicy;

import continuations.Continuation;
import continuations.ContinuationFrame;

import flows.DataStoreFlow;
import flows.ErrorHandler;

import frames.SuspendLambda;

import functions.Action3;

import scope.ContextUtils;

public final class SuspendingChannelFlow extends ChannelFlowBase {
    public final SuspendLambda transform;

    public SuspendingChannelFlow(Action3 transform, DataStoreFlow source, ContinuationFrame context, int capacity, BufferPolicy buffer) {
        super(source, context, capacity, buffer);
        // The transform must be a SuspendLambda at runtime, or this cast throws
        // ClassCastException.
        this.transform = (SuspendLambda) transform;
    }

    @Override
    public final FlowSlot createSlot(ContinuationFrame context, int capacity, BufferPolicy buffer) {
        // Copies the flow with the same transform and source but a new context, capacity and
        // buffer policy.
        return new SuspendingChannelFlow((Action3) transform, source, context, capacity, buffer);
    }

    @Override
    public final Object collectInto(ErrorHandler collector, Continuation continuation) {
        Object result = ContextUtils.coroutineScope(new TransformBlock(this, collector, null), continuation);
        // A suspended scope is returned as the marker; any completed result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
