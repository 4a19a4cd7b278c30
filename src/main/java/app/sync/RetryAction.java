/*
 * A no-argument callback that first runs a wrapped Function0, then reads a position from the
 * ErrorMessageValue's controller and calls its b method when o returns true for that position.
 */
package app.sync;

import app.navigation3.ErrorMessageValue;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import n8.e_2;

public final class RetryAction implements Function0 {
    public final int variant;
    public final Function0 action;
    /**
     * Its controller field supplies both the position and the object that is checked and called.
     */
    public final ErrorMessageValue client;

    public RetryAction(Function0 action, ErrorMessageValue client, int variant) {
        this.variant = variant;
        this.action = action;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        // All three variants run the same steps, so variant does not change behaviour.
        switch (this.variant) {
            case 0: {
                this.action.invoke();
                ErrorMessageValue client = this.client;
                // The position is read after action.invoke has returned, from the controller's
                // i().f.a chain.
                int position = client.controller.i().f.a;
                e_2 handler = client.controller;
                // b is called only when o returns true for that position with both flags false;
                // otherwise nothing more happens.
                if (handler.o(position, false, false)) {
                    handler.b();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke();
                ErrorMessageValue client = this.client;
                int position = client.controller.i().f.a;
                e_2 handler = client.controller;
                if (handler.o(position, false, false)) {
                    handler.b();
                }
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                ErrorMessageValue client = this.client;
                int position = client.controller.i().f.a;
                e_2 handler = client.controller;
                if (handler.o(position, false, false)) {
                    handler.b();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
