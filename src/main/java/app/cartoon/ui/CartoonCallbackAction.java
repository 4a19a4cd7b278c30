package app.cartoon.ui;

/**
 * Passes value to callback. Every branch does the same, so branch has no effect.
 */
public final class CartoonCallbackAction implements xw.a_2 {
    public final xw.c_2 callback;
    public final String value;
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    public CartoonCallbackAction(xw.c_2 callback, String value, int branch) {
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

        // Always returns iw.z_2.a, whatever callback returned.
        return iw.z_2.a;
    }
}
