/*
 * Keeps the paused state of AppUsageStore.setUsedDailyLimitDuration: the store to call back, a
 * long timestamp slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampStoreContinuation extends ContinuationImpl
{
    public final AppUsageStore store;
    public long timestamp;
    public Object result;
    public int flags;

    public TimestampStoreContinuation(
            AppUsageStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls setUsedDailyLimitDuration with 0L and this object as
     * the continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.setUsedDailyLimitDuration(0L, this);
    }
}
