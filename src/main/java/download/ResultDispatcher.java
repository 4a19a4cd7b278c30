package download;

import values.MatchResult;

import callbacks.Callback;

/**
 * Sends one half of a MatchResult. Kind 0 sends second and any other kind sends first; a null
 * callback is skipped.
 */
public final class ResultDispatcher implements Runnable {
    public final int kind;
    public final Callback listener;
    public final MatchResult result;

    public ResultDispatcher(Callback callback, MatchResult matchResult, int i) {
        this.kind = i;
        this.listener = callback;
        this.result = matchResult;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Callback callback = this.listener;
                if (callback != null) {
                    callback.onResult(this.result.second);
                    return;
                }
                return;
            default:
                Callback callback2 = this.listener;
                if (callback2 != null) {
                    callback2.onResult(this.result.first);
                    return;
                }
                return;
        }
    }
}
