/*
 * Calls callback with the stored value when invoked. All three branches make the same call, so
 * branch does not change the behaviour.
 */
package app.cartoon.ui;

public final class CartoonCallbackAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    /**
     * branch is stored as given, and any value other than 0 or 1 goes to the default case.
     */
    public CartoonCallbackAction(kotlin.jvm.functions.Function1 callback, String value, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                callback.invoke(value);
                break;
            case 1:
                callback.invoke(value);
                break;
            default:
                callback.invoke(value);
                break;
        }

        // Always returns kotlin.Unit.INSTANCE, whatever callback returned.
        return kotlin.Unit.INSTANCE;
    }
}
