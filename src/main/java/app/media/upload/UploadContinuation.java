/*
 * Saved frame for NewTicketSubmitter.submitNewTicket, holding its client, original request,
 * request builders, source Uri, strings and counters as public mutable fields.
 */
package app.media.upload;

import android.net.Uri;

import app.http.HttpRequestBuilder;

import client.HttpClient;

import frames.BaseContinuation;

import tickets.SubmitTicketRequest;

public final class UploadContinuation extends BaseContinuation {
    public final NewTicketSubmitter uploader;
    public HttpClient request;
    public SubmitTicketRequest original;
    public HttpRequestBuilder preview;
    public HttpRequestBuilder thumbnail;
    public HttpRequestBuilder attachment;
    public Uri source;
    public int attemptCount;
    public String label;
    public String target;
    public int chunkIndex;
    public int chunkCount;
    public int partIndex;
    public Object result;
    public int retry;

    public UploadContinuation(NewTicketSubmitter uploader, BaseContinuation completion) {
        super(completion);
        this.uploader = uploader;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Stores the value the frame was resumed with, where the re-entered call can read it.
        this.result = result;
        // Flags the frame as resumed before re-entering the suspending call.
        this.retry |= Integer.MIN_VALUE;
        // Only this frame is passed as a non-null argument; retry is now negative, so 1 becomes
        // -2147483647.
        return this.uploader.submitNewTicket(null, null, null, null, this);
    }
}
