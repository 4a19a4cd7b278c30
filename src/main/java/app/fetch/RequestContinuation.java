package app.fetch;

import android.net.Uri;

import app.http.HttpRequestBuilder;

import suspending.ContinuationImpl;

import httpclient.HttpClient;

/**
 * Suspension state for replyToTicket. The fields keep the text, uri, client, builders and counters
 * alive across suspension points, so the call resumes where it stopped.
 */
public final class RequestContinuation extends ContinuationImpl {
    public String text;
    public Uri uri;
    public HttpClient client;
    public HttpRequestBuilder builder;
    public HttpRequestBuilder nextBuilder;
    public HttpRequestBuilder lastBuilder;
    public int index;
    public int count;
    public int offset;
    public int limit;
    public Object result;
    public int label;
    public final TicketReplyRepository repository;

    public RequestContinuation(TicketReplyRepository ticketReplyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = ticketReplyRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Re-entry passes null arguments, and the resumed function takes its values from the
        // fields saved here.
        this.result = value;
        // Sign bit marks the resumed state before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.replyToTicket(null, null, null, this);
    }
}
