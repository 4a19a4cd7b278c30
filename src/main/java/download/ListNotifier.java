/*
 * Runnable that delivers a result list, held unchanged from construction, to a callback. Kinds 1,
 * 2 and any other value skip a null callback, while kind 0 calls it directly.
 */
package download;

import java.util.List;

import callbacks.Callback;

public final class ListNotifier implements Runnable {
    public final int kind;
    public final Callback listener;
    public final List results;

    public ListNotifier(int i, List list, Callback callback) {
        this.kind = i;
        this.listener = callback;
        this.results = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 has no null check, so its callback must be set or run throws
                // NullPointerException.
                this.listener.onResult(this.results);
                return;
            case 1:
                Callback callback = this.listener;
                if (callback != null) {
                    callback.onResult(this.results);
                    return;
                }
                return;
            case 2:
                Callback callback2 = this.listener;
                if (callback2 != null) {
                    callback2.onResult(this.results);
                    return;
                }
                return;
            default:
                Callback callback3 = this.listener;
                if (callback3 != null) {
                    callback3.onResult(this.results);
                    return;
                }
                return;
        }
    }
}
