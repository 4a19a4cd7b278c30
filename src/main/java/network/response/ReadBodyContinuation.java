/*
 * Resume point for the static AppUtils.readByteChannel. It stores the outcome in data, sets
 * label's top bit, and re-enters with a null channel argument and this object.
 */
package network.response;

import app.ui4.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadBodyContinuation extends ContinuationImpl {

	public int label;

	public Object data;

	public ReadBodyContinuation(Continuation completion) {
		super(completion);
	}

	@Override
    public final Object invokeSuspend(Object result) {
		this.data = result;
		label |= 0x80000000;
		return AppUtils.readByteChannel(null, this);
	}
}
