/*
 * Flow that can rebuild itself for a new context, buffer capacity and BufferPolicy.
 */
package app.coroutine.flow;

import channels.BufferPolicy;

import continuations.ContinuationFrame;

import flows.DataStoreFlow;

public interface ChannelFlowFactory extends DataStoreFlow {
    DataStoreFlow create(ContinuationFrame ctx, int capacity, BufferPolicy buffer);
}
