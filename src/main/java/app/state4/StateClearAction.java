/*
 * Holds a ResponseBody and, when invoked, triggers its refresh and returns Unit; all kind values
 * follow the same default branch.
 */
package app.state4;

import core.UnitValue;

import kotlin.NoWhenBranchMatchedException;

/**
 * Zero-argument action that calls {@link ResponseBody#refresh()} on its target.
 */
public final class StateClearAction implements functions.Action0 {

    public final ResponseBody target;
    public final int kind;

    public StateClearAction(final ResponseBody target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                RefreshEvent event = RefreshEvent.INSTANCE;
                if (!event.equals(event)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Any exception thrown by refresh propagates out of invoke, since nothing here
                // catches it.
                target.refresh();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
