package app.fetch;

import android.net.Uri;

import app.http.HttpRequestBuilder;

import suspending.ContinuationImpl;

import httpclient.HttpClient;

/**
 * Suspension state for replyToTicket. The fields keep the conversation id, text, uri, client,
 * builders and counters alive across suspension points, so the call is made again with the same
 * values.
 */
public final class RequestContinuation extends ContinuationImpl {
    public String conversationId;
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
        // The compiled replyToTicket does not read the fields saved here: re-entry passes them as
        // arguments, and the call made again completes with this as its completion, so a resume
        // after re-entry carries its outcome.
        this.result = value;
        if ((this.label & Integer.MIN_VALUE) != 0) {
            kotlin.ResultKt.throwOnFailure(value);
            return value;
        }
        // Sign bit marks the resumed state before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.replyToTicket(this.conversationId, this.text, this.uri, this);
    }
}
