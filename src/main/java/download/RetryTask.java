/*
 * Runnable with two jobs. Kind 0 forwards a download, its block list and a count to the store
 * writer's onBlocksReady. Kind 1 first runs a SwitchTask on the connection source, then dispatches
 * the request at once if a network is connected and otherwise queues a RetryJob, and always runs
 * the completion callback afterwards.
 */
package download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fetch.DownloadStoreWriter;

import common.SwitchTask;

import model.Download;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.dispatch2.RetryJob;

import retry.RetryHandler;

import java.util.List;

import transport.Request;

import persistence.ConnectionSource;

import persistence.TaskRunner;

import scheduling.TaskQueue;

public final class RetryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object subject;
    public final Object extra;
    /**
     * The count for onBlocksReady in kind 0; in kind 1, the number sent with the request,
     * rescheduled one higher after a synchronization failure.
     */
    public final int magnitude;

    public RetryTask(DownloadStoreWriter downloadStoreWriter, Download download, List list, int i) {
        this.kind = 0;
        this.target = downloadStoreWriter;
        this.subject = download;
        this.extra = list;
        this.magnitude = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((DownloadStoreWriter) this.target).onBlocksReady((Download) this.subject, (List) this.extra, this.magnitude);
                return;
            default:
                CoreData coreData = (CoreData) this.target;
                Request request = (Request) this.subject;
                int i = this.magnitude;
                Runnable runnable = (Runnable) this.extra;
                TaskQueue taskQueue = (TaskQueue) coreData.queue;
                // A SynchronizationException on any path reschedules the request through the
                // monitor's RetryHandler with the number plus one, for example 2 becomes 3, and
                // the flag false.
                try {
                    ConnectionSource connectionSource = (ConnectionSource) coreData.source;
                    ((TaskRunner) taskQueue).execute(new SwitchTask(23, connectionSource));
                    // A null result means there is no active network; both null and not connected
                    // lead to the RetryJob path.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) coreData.context).getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ((TaskRunner) taskQueue).execute(new RetryJob(coreData, request, i));
                    } else {
                        coreData.dispatch(request, i);
                    }
                } catch (SynchronizationException unused) {
                    ((RetryHandler) coreData.monitor).schedule(request, i + 1, false);
                } finally {
                    // The callback runs once on success, on rescheduling and even when another
                    // exception escapes.
                    runnable.run();
                }
                return;
        }
    }

    public RetryTask(CoreData coreData, Request request, int i, Runnable runnable) {
        this.kind = 1;
        this.target = coreData;
        this.subject = request;
        this.magnitude = i;
        this.extra = runnable;
    }
}
