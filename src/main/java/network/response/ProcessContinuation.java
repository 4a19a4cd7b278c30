/*
 * Resumes HttpRequestExecutor.process. invokeSuspend keeps the outcome in data, sets the top bit
 * of label, and calls process on the stored executor with a null first argument and this object.
 */
package network.response;

import app.http.HttpRequestExecutor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {

	public int label;

	public Object data;

	public final HttpRequestExecutor executor;

	@Override
    public final Object invokeSuspend(Object result) {
		this.data = result;
		label |= 0x80000000;
		HttpRequestExecutor httpRequestExecutor = this.executor;
		return httpRequestExecutor.process(null, this);
	}

	public ProcessContinuation(HttpRequestExecutor owner, ContinuationImpl completion) {
		super(completion);
		this.executor = owner;
	}
}
