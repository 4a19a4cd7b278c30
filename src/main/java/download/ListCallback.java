/*
 * Runnable that delivers a stored list to a callback so that results can be posted through a
 * handler. Both kinds behave alike: the list goes to onResult unless the callback is null, in
 * which case run does nothing.
 */
package download;

import java.util.List;

import callbacks.Callback;

public final class ListCallback implements Runnable {
    public final int kind;
    public final Callback listener;
    public final Object payload;

    public ListCallback(int i, List list, Callback callback) {
        this.kind = i;
        this.listener = callback;
        this.payload = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Callback callback = this.listener;
                if (callback != null) {
                    callback.onResult(this.payload);
                    return;
                }
                return;
            default:
                Callback callback2 = this.listener;
                if (callback2 != null) {
                    callback2.onResult(this.payload);
                    return;
                }
                return;
        }
    }
}
