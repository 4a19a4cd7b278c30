/*
 * Keeps the paused state of DataSyncViewModel.syncClock: the view model to call back, a GroupKey
 * slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import app.model.GroupKey;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncFetchContinuation extends ContinuationImpl
{
    public final DataSyncViewModel store;
    public GroupKey info;
    public Object result;
    public int flags;

    public SyncFetchContinuation(
            DataSyncViewModel store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls syncClock again with this object as the only
     * argument.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.syncClock(this);
    }
}
