/*
 * Keeps a set of listeners and lets notification run only on the main thread, throwing
 * IllegalStateException when called from any other thread.
 */
package app.core.listeners;

import android.os.Looper;

import app.helpers.AppUtils;

import java.util.HashSet;
import java.util.Iterator;

public final class ListenerRegistry {
    public final HashSet listeners = new HashSet();

    public final void notifyListeners() {
        // Looks up the main looper's thread once and stores it in the shared AppUtils.worker
        // field, which this and later calls compare against.
        if (AppUtils.worker == null) {
            AppUtils.worker = Looper.getMainLooper().getThread();
        }

        if (Thread.currentThread() == AppUtils.worker) {
            Iterator iterator = this.listeners.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }
        } else {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }
}
