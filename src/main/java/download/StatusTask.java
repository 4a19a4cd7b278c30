/*
 * Runnable that reports one status change of a download to a DownloadStoreWriter, the kind
 * selecting the callback: 0 started, 1 completed, 2 failed, 3 cancelled, 4 paused, 5 added, 6
 * resumed, and any other value removed. The numbering is the same as in ListenerTask.
 */
package download;

import fetch.DownloadStoreWriter;

import model.Download;

public final class StatusTask implements Runnable {
    public final int kind;
    public final DownloadStoreWriter writer;
    public final Download download;

    public StatusTask(DownloadStoreWriter downloadStoreWriter, Download download, int i) {
        this.kind = i;
        this.writer = downloadStoreWriter;
        this.download = download;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.writer.onStarted(this.download);
                return;
            case 1:
                this.writer.onCompleted(this.download);
                return;
            case 2:
                this.writer.onFailed(this.download);
                return;
            case 3:
                this.writer.onCancelled(this.download);
                return;
            case 4:
                this.writer.onPaused(this.download);
                return;
            case 5:
                this.writer.onAdded(this.download);
                return;
            case 6:
                this.writer.onResumed(this.download);
                return;
            // Any unlisted kind, negatives included, reports a removal.
            default:
                this.writer.onRemoved(this.download);
                return;
        }
    }
}
