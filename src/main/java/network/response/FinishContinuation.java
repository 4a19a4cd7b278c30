/*
 * Resumes HttpRequestExecutor.finish. invokeSuspend saves the outcome in data and ORs the top bit
 * into label so its low bits stay intact. It then calls finish on the stored executor with this
 * object.
 */
package network.response;

import app.http.HttpRequestExecutor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinishContinuation extends ContinuationImpl {
	
	public int label;

	public Object data;

	public final HttpRequestExecutor executor;

	@Override
    public final Object invokeSuspend(Object result) throws Throwable {
		this.data = result;
		this.label |= 0x80000000;
		HttpRequestExecutor httpRequestExecutor = this.executor;
		return httpRequestExecutor.finish(this);
	}

	public FinishContinuation(HttpRequestExecutor owner, ContinuationImpl completion) {
		super(completion);
		this.executor = owner;
	}
}
