package app.coroutine.flow;

import base.UnitValue;

import continuations.Continuation;

import flows.ErrorHandler;

public final class NoopFlowCollector implements ErrorHandler {
    public static final NoopFlowCollector INSTANCE = new NoopFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
