/*
 * Declares a suspending execute plus getters for an enabled flag, a Duration config and a scale.
 */
package app.coroutine2;

import app.continuation.Continuation;

import app.time.Duration;

public interface StateSource {
    Object execute(Continuation continuation);

    Boolean getEnabled();

    Duration getConfig();

    Double getScale();
}
