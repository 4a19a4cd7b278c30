/*
 * No-argument callback that passes the captured Cartoon's id to the captured action and returns
 * Unit.
 */
package app.compose2;

import kotlin.Unit;

import app.catalog.Cartoon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickTextRunner implements Function0 {

    public final Cartoon item;
    public final Function1 action;

    public final int kind;

    /**
     * The third argument becomes kind, but both branches of invoke take the same steps, so its
     * value does not change the outcome.
     */
    public ClickTextRunner(Function1 action, Cartoon item, int st) {

        kind = st;

        this.action = action;
        this.item = item;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0 -> {

                final var callback = action;
                // The id is read when the callback fires, not at construction, so it reflects the
                // Cartoon's state at that moment.
                final String id = item.getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }

            default -> {

                final var callback = action;
                final String id = item.getId();
                callback.invoke(id);
                return Unit.INSTANCE;

            }

        }

    }
}
