/*
 * Action that resolves download ids through the handler's store and applies a bulk operation
 * chosen by kind: 0 deletes, 1 cancels, and any other kind removes. Each branch returns a list of
 * the affected downloads.
 */
package download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fetch.DownloadStatus;

import reporting.Reporter;

import model.Download;

import model.DownloadStore;

import collections.ListUtils;

import functions.Action0;

public final class QueryTask implements Action0 {
    public final int kind;
    public final FetchHandler owner;
    public final List ids;

    public QueryTask(FetchHandler fetchHandler, List list, int i) {
        this.kind = i;
        this.owner = fetchHandler;
        this.ids = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Downloader downloader = this.owner.downloader;
                ArrayList list = ListUtils.toArrayList(downloader.store.getByIds(this.ids));
                // The resolved list is returned, not anything from deleteAll.
                downloader.deleteAll(list);
                return list;
            case 1:
                Downloader downloader2 = this.owner.downloader;
                // Returns whatever cancelAll returns, unlike the other two branches.
                return downloader2.cancelAll(ListUtils.toArrayList(downloader2.store.getByIds(this.ids)));
            default:
                Downloader downloader3 = this.owner.downloader;
                DownloadStore store = downloader3.store;
                ArrayList list2 = ListUtils.toArrayList(store.getByIds(this.ids));
                // Active transfers are stopped before the downloads leave the store; each one is
                // then marked REMOVED and reported.
                downloader3.stopActive(list2);
                store.removeAll(list2);
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    Download download = (Download) it.next();
                    download.status = DownloadStatus.REMOVED;
                    // The reporter is fetched for each download and may be null, in which case
                    // only the status changes.
                    Reporter reporter = store.getReporter();
                    if (reporter != null) {
                        reporter.onRemoved(download);
                    }
                }
                return list2;
        }
    }
}
