/*
 * Flow collector that drops every value: emit returns Unit at once and never suspends, so INSTANCE
 * is shareable.
 */
package app.coroutine.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import flows.ErrorHandler;

public final class NoopFlowCollector implements ErrorHandler {
    public static final NoopFlowCollector INSTANCE = new NoopFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
