/*
 * Saves the locals of ListHasher.updateEntries for a CacheHolder across suspensions, such as the
 * holder, a buffer and several lists. invokeSuspend keeps the outcome, sets the top bit of label,
 * and calls updateEntries again with null list arguments and this object.
 */
package app.database;

import app.dispatch2.ListHasher;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLoadContinuation extends ContinuationImpl {

	public CacheHolder holder;

	public List resultList;

	public int label;

	public ArrayList buffer;

	public List syncList;

	public List servicesList;

	public List startSyncList;

	public List historyList;

	public List entryList;

	public List updatesList;

	public List pendingList;

	public Object result;

	public final CacheHolder owner;

	@Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return ListHasher.updateEntries(owner, null, null, null, null, null, this);
	}

	public CacheLoadContinuation(CacheHolder owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
}
