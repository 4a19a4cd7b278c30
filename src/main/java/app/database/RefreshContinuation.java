/*
 * Keeps the state of ListHasher.refresh for a StoreHolder across suspensions, including three
 * saved long times. invokeSuspend records the outcome, sets label's top bit, and re-enters refresh
 * with zero times and this object.
 */
package app.database;

import app.dispatch2.ListHasher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

	public long endTime;

	public long startTime;

	public StoreHolder holder;

	public long lastTime;

	public int label;

	public Object result;

	public final StoreHolder owner;

	@Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return ListHasher.refresh(owner, 0L, 0L, 0L, this);
	}

	public RefreshContinuation(StoreHolder owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
}
