/*
 * Resumes ConversationMessagesRepository.getConversationMessages. invokeSuspend stores the resumed
 * value in result, sets label's sign bit, and calls the repository again with a null first
 * argument and this as the continuation.
 */
package app.fetch;

import app.http.HttpRequestBuilder;

import suspending.ContinuationImpl;

import httpclient.HttpClient;

public final class FetchContinuation extends ContinuationImpl {
    public HttpClient client;
    public HttpRequestBuilder builder;
    public HttpRequestBuilder nextBuilder;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final ConversationMessagesRepository repository;

    public FetchContinuation(ConversationMessagesRepository conversationMessagesRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationMessagesRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sign bit marks the resumed state before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // Whatever the repository returns becomes invokeSuspend's result unchanged.
        return this.repository.getConversationMessages(null, this);
    }
}
