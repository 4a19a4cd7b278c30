/*
 * Carries a CharsetDecoder through suspensions of the static AppUtils.readText, so it has no
 * owner. invokeSuspend keeps the outcome in data, sets label's top bit, and re-enters readText
 * with null arguments.
 */
package network.response;

import app.ui4.AppUtils;

import java.nio.charset.CharsetDecoder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {

	public CharsetDecoder decoder;

	public int label;

	public Object data;

	public DecodeContinuation(Continuation completion) {
		super(completion);
	}

	@Override
    public final Object invokeSuspend(Object result) {
		this.data = result;
		label |= 0x80000000;
		return AppUtils.readText(null, null, this);
	}
}
