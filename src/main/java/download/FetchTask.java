/*
 * Runs one batch operation on the FetchHandler's downloader and posts the outcome through the
 * handler. Each branch gets the affected downloads back from the downloader, logs each one and
 * passes it to the composer, then posts the whole list for the listener. Any exception is logged
 * and routed through postError, so invoke itself always returns normally.
 */
package download;

import logging.Logger2;

import app.event.ErrorCode;

import app.helpers.AppUtils;

import model.Download;

import values.UnitValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.Callback;

import collections.ListUtils;

import functions.Action0;

import runnables.CallbackRunnable;

/**
 * Kind 0 enqueues, kind 1 pauses and any other kind resumes the given downloads. Each branch
 * returns UnitValue.INSTANCE and reports through the handler, a failure to the error callback.
 */
public final class FetchTask implements Action0 {
    /**
     * Picks the branch in invoke; the four-argument constructor always sets 0.
     */
    public final int kind;
    public final FetchHandler owner;
    /**
     * Passed as given to enqueueAll or resumeAll; for pausing, the entries are ids that are first
     * looked up in the store.
     */
    public final List requests;
    public final Callback listener;
    public final Callback errorListener;

    /**
     * Always builds the enqueue task, whatever the listeners are.
     */
    public FetchTask(FetchHandler fetchHandler, List list, Callback callback, Callback errorCallback) {
        this.kind = 0;
        this.owner = fetchHandler;
        this.requests = list;
        this.listener = callback;
        this.errorListener = errorCallback;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                FetchHandler fetchHandler = this.owner;
                List list = this.requests;
                Logger2 logger2 = fetchHandler.logger;
                Callback callback = this.listener;
                // On failure the error is logged, mapped and posted to the error callback, if any.
                // Nothing is rethrown.
                try {
                    // Only the downloads enqueueAll returns are logged, queued on the composer
                    // with the flag false and reported.
                    ArrayList queued = fetchHandler.downloader.enqueueAll(list);
                    Iterator it = queued.iterator();
                    while (it.hasNext()) {
                        Download download = (Download) it.next();
                        logger2.debug("Queued " + download + " for download");
                        ((Composer) fetchHandler.composerHolder.composer).queue(download, false);
                    }
                    // The queued list is posted through the handler only after every download has
                    // been handed to the composer.
                    fetchHandler.handler.post(new CallbackRunnable(9, callback, queued));
                } catch (Exception e) {
                    logger2.error("Fetch with namespace DoZabaneShoFetchLib error", e);
                    postError(fetchHandler, e);
                }
                return unitValue;
            case 1:
                List list2 = this.requests;
                FetchHandler fetchHandler2 = this.owner;
                Logger2 logger22 = fetchHandler2.logger;
                Callback callback2 = this.listener;
                try {
                    Downloader downloader2 = fetchHandler2.downloader;
                    // Ids are resolved to stored downloads first, because pauseAll takes downloads
                    // rather than ids.
                    ArrayList paused = downloader2.pauseAll(ListUtils.toArrayList(downloader2.store.getByIds(list2)));
                    Iterator it2 = paused.iterator();
                    while (it2.hasNext()) {
                        Download download2 = (Download) it2.next();
                        logger22.debug("Paused download " + download2);
                        ((Composer) fetchHandler2.composerHolder.composer).pause(download2);
                    }
                    // ListCallback kind 1 passes the paused list to the listener and skips a null
                    // listener.
                    fetchHandler2.handler.post(new ListCallback(1, paused, callback2));
                } catch (Exception e2) {
                    logger22.error("Fetch with namespace DoZabaneShoFetchLib error", e2);
                    postError(fetchHandler2, e2);
                }
                return unitValue;
            default:
                List list3 = this.requests;
                FetchHandler fetchHandler3 = this.owner;
                Logger2 logger23 = fetchHandler3.logger;
                Callback callback3 = this.listener;
                try {
                    Downloader downloader3 = fetchHandler3.downloader;
                    ArrayList resumed = downloader3.resumeAll(list3);
                    Iterator it3 = resumed.iterator();
                    while (it3.hasNext()) {
                        Download download3 = (Download) it3.next();
                        Composer composer = (Composer) fetchHandler3.composerHolder.composer;
                        logger23.debug("Queued download " + download3);
                        // Each resumed download is queued on the composer and then resumed there,
                        // in that order, with a log line for each step.
                        composer.queue(download3, false);
                        logger23.debug("Resumed download " + download3);
                        composer.resume(download3);
                    }
                    // ListCallback kind 0 hands the resumed list to the listener unless it is
                    // null.
                    fetchHandler3.handler.post(new ListCallback(0, resumed, callback3));
                } catch (Exception e3) {
                    logger23.error("Fetch with namespace DoZabaneShoFetchLib error", e3);
                    postError(fetchHandler3, e3);
                }
                return unitValue;
        }
    }

    /**
     * Maps the failure to its error code and posts it to the error callback, if any.
     */
    private void postError(FetchHandler fetchHandler, Exception e) {
        ErrorCode error = AppUtils.mapErrorMessage(e.getMessage());
        // The original exception travels with the error code, so the receiver can inspect it.
        error.cause = e;
        // Without an error listener, the failure is only logged by the calling branch.
        if (this.errorListener != null) {
            fetchHandler.handler.post(() -> this.errorListener.onResult(error));
        }
    }

    /**
     * Used when the branch must be chosen: kind 1 gives the pause task. Note that the list comes
     * first here, unlike in the other constructor.
     */
    public FetchTask(List list, FetchHandler fetchHandler, Callback callback, Callback errorCallback, int i) {
        this.kind = i;
        this.requests = list;
        this.owner = fetchHandler;
        this.listener = callback;
        this.errorListener = errorCallback;
    }
}
