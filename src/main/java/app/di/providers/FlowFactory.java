/*
 * Builds a new j0_2 from the five arguments and wraps it in a FlowWrapper.
 */
package app.di.providers;

import androidx.lifecycle.j0_2;

import app.catalog.CartoonFile;
import app.flow.state.FlowWrapper;
import jz.DateChecker;

public final class FlowFactory {

    public static FlowWrapper createFlow(
            Boolean first,
            Boolean forOffline,
            DateChecker dateChecker,
            Long second,
            CartoonFile shared
    ) {
        // The arguments are reordered so that shared comes first, and null and 8 are added last.
        j0_2 coroutine = new j0_2(shared, first, forOffline, dateChecker, second, null, 8);
        return new FlowWrapper(coroutine);
    }
}
