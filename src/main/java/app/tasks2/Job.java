/*
 * Runnable contract with start, stop and isActive, returning a Download and accepting a
 * DownloadStateListener.
 */
package app.tasks2;

import app.download.Download;
import app.download2.DownloadStateListener;

public interface Job extends Runnable {
    boolean isActive();

    void stop();

    Download getResult();

    void start();

    void attach(DownloadStateListener downloadStateListener);
}
