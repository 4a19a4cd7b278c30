/*
 * Action on the handler's downloader chosen by kind: kind 0 cancels every stored download and
 * returns the result, and any other kind starts the downloader and returns UnitValue.INSTANCE.
 */
package download;

import app.transfer.Listener;

import values.UnitValue;

import functions.Action0;

import java.util.ArrayList;

public final class StartTask implements Action0 {
    public final int kind;
    public final FetchHandler owner;

    public StartTask(FetchHandler fetchHandler, int i) {
        this.kind = i;
        this.owner = fetchHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Downloader downloader = this.owner.downloader;
                return downloader.cancelAll(downloader.store.getAll());
            default:
                Downloader downloader2 = this.owner.downloader;
                // The downloader's listener is added to CoreData's list at most once, under its
                // monitor, so repeated starts do not register it twice; a null listener is
                // skipped.
                Listener listener = downloader2.listener;
                if (listener != null) {
                    CoreData coreData = downloader2.coreData;
                    synchronized (coreData.monitor) {
                        if (!((ArrayList) coreData.listeners).contains(listener)) {
                            ((ArrayList) coreData.listeners).add(listener);
                        }
                    }
                }
                // The store is prepared before the queue processor starts.
                downloader2.store.prepare();
                downloader2.queueProcessor.start();
                return UnitValue.INSTANCE;
        }
    }
}
