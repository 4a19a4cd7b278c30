/*
 * Lets a flow collector write into an EventChannel: each emitted value is handed to the channel's
 * send.
 */
package app.coroutine.flow;

import app.coroutine.impl.CoroutineSingletons;

import base.UnitValue;

import channels.ChannelScope;
import channels.EventChannel;

import continuations.Continuation;

import flows.ErrorHandler;

public final class FlowCollectorAdapter implements ErrorHandler {
    public final EventChannel delegate;

    public FlowCollectorAdapter(ChannelScope channel) {
        this.delegate = channel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = this.delegate.send(value, continuation);
        // The suspension marker must be returned unchanged so the caller suspends; a completed
        // send is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return UnitValue.INSTANCE;
        }
    }
}
