/*
 * Keeps the paused state of DataSyncViewModel.updateElapsed: the view model to call back, a long
 * timestamp slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageCacheContinuation extends ContinuationImpl
{
    public final DataSyncViewModel store;
    public long timestamp;
    public Object result;
    public int flags;

    public PageCacheContinuation(
            DataSyncViewModel store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls updateElapsed again with this object as the only
     * argument.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.updateElapsed(this);
    }
}
