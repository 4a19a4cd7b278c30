/*
 * Runnable that forwards a download event to CoreData's listeners. The kind picks one of the
 * notify methods, yet all of them, and the default branch, run the same body: under CoreData's
 * monitor they read the listener list, which must be an ArrayList, and call onUpdate with the
 * download on its first entry, if any. Only the download reaches the listener, so it cannot tell
 * which event occurred.
 */
package download;

import app.transfer.Listener;

import model.Download;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerTask implements Runnable {
    /**
     * 0 started, 1 completed, 2 failed, 3 cancelled, 4 paused, 5 added, 6 resumed, 7 removed;
     * other values take the default branch.
     */
    public final int kind;
    /**
     * Supplies both the monitor that guards the listener list and the list itself.
     */
    public final CoreData owner;
    public final Download download;

    public ListenerTask(CoreData coreData, Download download, int i) {
        this.kind = i;
        this.owner = coreData;
        this.download = download;
    }

    private final void notifyAdded() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        // Holding the monitor keeps the list from changing while it is read; StartTask adds
        // listeners under the same monitor.
        synchronized (coreData.monitor) {
            // Only the first registered listener is notified.
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 0; its body matches notifyAdded, so only the first listener sees the download.
     */
    private final void notifyStarted() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 1, with the same first-listener body.
     */
    private final void notifyCompleted() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 2, with the same first-listener body.
     */
    private final void notifyFailed() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 3, with the same first-listener body.
     */
    private final void notifyCancelled() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 4, with the same first-listener body.
     */
    private final void notifyPaused() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 6, with the same first-listener body.
     */
    private final void notifyResumed() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    /**
     * Run for kind 7, with the same first-listener body.
     */
    private final void notifyRemoved() {
        CoreData coreData = this.owner;
        Download download2 = this.download;
        synchronized (coreData.monitor) {
            Iterator it = ((ArrayList) coreData.listeners).iterator();
            if (it.hasNext()) {
                ((Listener) it.next()).onUpdate(download2);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                notifyStarted();
                return;
            case 1:
                notifyCompleted();
                return;
            case 2:
                notifyFailed();
                return;
            case 3:
                notifyCancelled();
                return;
            case 4:
                notifyPaused();
                return;
            case 5:
                notifyAdded();
                return;
            case 6:
                notifyResumed();
                return;
            case 7:
                notifyRemoved();
                return;
            // Kinds above 7, and negative kinds, still notify the first listener inline, just as
            // the named methods do.
            default:
                CoreData coreData = this.owner;
                Download download2 = this.download;
                synchronized (coreData.monitor) {
                    Iterator it = ((ArrayList) coreData.listeners).iterator();
                    if (it.hasNext()) {
                        ((Listener) it.next()).onUpdate(download2);
                    }
                }
                return;
        }
    }
}
