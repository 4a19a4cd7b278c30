/*
 * Saves the state of NotificationReadRepository.markAsRead across suspensions: three request
 * builders, the client, a key string and counters. invokeSuspend keeps the outcome, sets the top
 * bit of label, and re-enters markAsRead with a null first argument and this object.
 */
package app.notifications;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedContinuation extends ContinuationImpl {

	public HttpRequestBuilder stateB;

	public int stage;

	public HttpClient settings;

	public HttpRequestBuilder stateA;

	public String key;

	public int retryCount;

	public Object result;

	public int label;

	public HttpRequestBuilder stateC;

	public final NotificationReadRepository owner;

	@Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.markAsRead(null, this);
	}

	public KeyedContinuation(NotificationReadRepository owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
}
