/*
 * Two-step task. Kind 1, built with only the handler, waits for the handler's lock, queries the
 * downloader's isBusy for true and false, and posts a kind 0 task to the handler. Kind 0 then runs
 * on the handler's thread and calls refresh and then update.
 */
package download;

import java.util.Iterator;

public final class FlushTask implements Runnable {
    public final int kind;
    public final FetchHandler owner;

    /**
     * This form sets kind 1, the entry step.
     */
    public FlushTask(FetchHandler fetchHandler) {
        this.kind = 1;
        this.owner = fetchHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FetchHandler fetchHandler = this.owner;
                // Only waits until no other thread holds the lock.
                synchronized (fetchHandler.lock) {
                }
                // Refresh and update are reached only while the listener set is empty.
                Iterator it = fetchHandler.listeners.iterator();
                if (it.hasNext()) {
                    it.next();
                    // Entries of this set cannot be handled here.
                    throw new ClassCastException();
                }
                fetchHandler.refresh();
                fetchHandler.update();
                return;
            default:
                FetchHandler fetchHandler2 = this.owner;
                // Only waits until no other thread holds the lock.
                synchronized (fetchHandler2.lock) {
                }
                Downloader downloader = fetchHandler2.downloader;
                fetchHandler2.handler.post(new FlushTask(fetchHandler2, downloader.isBusy(true), downloader.isBusy(false)));
                return;
        }
    }

    /**
     * This form sets kind 0, the step that kind 1 posts.
     */
    public FlushTask(FetchHandler fetchHandler, boolean z, boolean z2) {
        this.kind = 0;
        this.owner = fetchHandler;
    }
}
