/*
 * Keeps the call, the response and the counters of HttpRequestExecutor.runStage across
 * suspensions. invokeSuspend stores the outcome in result, sets the top bit of label, and
 * re-enters runStage on the stored executor. It accepts any Continuation as its completion.
 */
package network.response;

import app.http.HttpRequestExecutor;

import io.ktor.client.call.HttpClientCall;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StageContinuation extends ContinuationImpl {
	
	public int stage;

	public int retryCount;

	public HttpClientCall call;

	public Object result;

	public int label;

	public HttpResponseBase response;

	public final HttpRequestExecutor executor;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= 0x80000000;
		HttpRequestExecutor httpRequestExecutor = this.executor;
		return httpRequestExecutor.runStage(this);
	}

	public StageContinuation(HttpRequestExecutor owner, Continuation completion) {
		super(completion);
		this.executor = owner;
	}
}
