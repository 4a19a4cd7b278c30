/*
 * Holds the state of NotificationsRemoteDataSource.fetchNotifications across suspensions: three
 * request builders, the client and three stage counters. invokeSuspend keeps the outcome, sets the
 * top bit of label, and re-enters fetchNotifications with 0 as its first argument and this object.
 */
package app.notifications;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {

	public HttpRequestBuilder stateB;

	public int stageC;

	public int stageB;

	public HttpRequestBuilder stateA;

	public HttpClient settings;

	public HttpRequestBuilder stateC;

	public int stageA;

	public Object result;

	public int label;

	public final NotificationsRemoteDataSource owner;

	@Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.fetchNotifications(0, this);
	}

	public ToggleContinuation(NotificationsRemoteDataSource owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
}
