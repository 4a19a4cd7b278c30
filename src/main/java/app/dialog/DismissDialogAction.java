/*
 * Callback that calls v8.d_2.i on the captured host, then sends LoginSubmitted to the
 * LoginViewModel and returns Unit; kind selects between two branches that take the same steps.
 */
package app.dialog;

import iw.Unit;

import x1.l_2;

import xw.Function0;

public final class DismissDialogAction implements Function0 {

    public final LoginViewModel callback;
    public final l_2 host;
    public final int kind;

    public DismissDialogAction(l_2 host, LoginViewModel callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        var host = DismissDialogAction.this.host;

        switch (kind) {
            case 0 -> {
                // The host call comes first, so it has returned before the view model handles
                // LoginSubmitted.
                v8.d_2.i(host);
                callback.onEvent(LoginSubmitted.INSTANCE);
               }

            default -> {
                v8.d_2.i(host);
                callback.onEvent(LoginSubmitted.INSTANCE);
                }
        }

        return Unit.INSTANCE;
    }
}
