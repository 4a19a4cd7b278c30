/*
 * Keeps shared fetch entries in a static map guarded by a lock, and tears an entry down when its
 * last user releases it.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

public abstract class FetchRegistry {
    public static final LinkedHashMap instances = new LinkedHashMap();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Object lock = new Object();

    /**
     * Decrements the entry's usage count under the lock; only at zero are its parts stopped, shut
     * down, closed, cancelled and cleared and the entry removed. A missing entry is ignored.
     */
    public static void releaseFetch() {
        synchronized (lock) {
            FetchEntry entry = (FetchEntry) instances.get("DoZabaneShoFetchLib");
            if (entry != null) {
                entry.usage.decrement();
                if (entry.usage.count() == 0) {
                    entry.usage.release();
                    entry.observer.stop();
                    entry.worker.shutdown();
                    entry.resource.close();
                    entry.scheduler.cancel();
                    entry.tracker.clear();
                    instances.remove("DoZabaneShoFetchLib");
                }
            }
        }
    }
}
