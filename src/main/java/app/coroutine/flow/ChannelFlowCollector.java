/*
 * A channel-backed flow that collects its upstream DataStoreFlow straight into the given collector
 * without transforming the values.
 */
package app.coroutine.flow;

import app.coroutine.impl.CoroutineSingletons;

import base.UnitValue;

import channels.BufferPolicy;

import continuations.Continuation;
import continuations.ContinuationFrame;

import flows.DataStoreFlow;
import flows.ErrorHandler;

public final class ChannelFlowCollector extends ChannelFlowBase {
    @Override
    public final FlowSlot createSlot(ContinuationFrame context, int capacity, BufferPolicy buffer) {
        // Returns a new collector over the same source with only the context, capacity and buffer
        // policy replaced, leaving this instance unchanged.
        return new ChannelFlowCollector(source, context, capacity, buffer);
    }

    @Override
    public final DataStoreFlow getSource() {
        return source;
    }

    @Override
    public final Object collectInto(ErrorHandler collector, Continuation continuation) {
        Object result = source.collect(collector, continuation);
        // The suspension marker is passed through untouched so the caller suspends; any other
        // finished result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    public ChannelFlowCollector(DataStoreFlow source, ContinuationFrame context, int capacity, BufferPolicy buffer) {
        super(source, context, capacity, buffer);
    }
}
