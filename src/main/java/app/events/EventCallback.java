/*
 * Single-method callback that is handed a LogExceptionKt value through notify.
 */
package app.events;

import logging.LogExceptionKt;

public interface EventCallback {
    void notify(LogExceptionKt logException);
}
