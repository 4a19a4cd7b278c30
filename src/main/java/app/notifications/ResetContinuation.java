/*
 * Saves the state of NotificationReadRepository.markAllAsRead between suspensions: two request
 * builders, the client and counters. invokeSuspend stores the outcome, sets label's top bit, and
 * calls markAllAsRead again with this object.
 */
package app.notifications;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {

	public HttpRequestBuilder stateB;

	public int stage;

	public HttpClient settings;

	public HttpRequestBuilder stateA;

	public int retryCount;

	public Object result;

	public int label;

	public final NotificationReadRepository owner;

	@Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.markAllAsRead(this);
	}

	public ResetContinuation(NotificationReadRepository owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
}
