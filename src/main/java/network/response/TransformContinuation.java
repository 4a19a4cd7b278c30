/*
 * Saves the state of HttpRequestExecutor.transform between suspensions: a NetworkState, the
 * response, extra data and counters. invokeSuspend keeps the outcome in result, not data, sets
 * label's top bit, and re-enters transform with a null first argument and this object.
 */
package network.response;

import app.http.HttpRequestExecutor;
import app.network.state.NetworkState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
	
	public int label;

	public int retryCount;

	public NetworkState state;

	public Object data;

	public Object result;

	public HttpResponseBase response;

	public int stage;

	public final HttpRequestExecutor executor;

	@Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= 0x80000000;
		HttpRequestExecutor httpRequestExecutor = this.executor;
		return httpRequestExecutor.transform(null, this);
	}

	public TransformContinuation(HttpRequestExecutor owner, ContinuationImpl completion) {
		super(completion);
		this.executor = owner;
	}
}
