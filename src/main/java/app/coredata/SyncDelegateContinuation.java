/*
 * Keeps the paused state of AppUsageStore.getLastUsageDate: the store to call back, a KClassHolder
 * slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import app.model.KClassHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncDelegateContinuation extends ContinuationImpl
{
    public final AppUsageStore store;
    public KClassHolder info;
    public Object result;
    public int flags;

    public SyncDelegateContinuation(
            AppUsageStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls getLastUsageDate with null and this object as the
     * continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.getLastUsageDate(null, this);
    }
}
