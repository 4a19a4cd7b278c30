/*
 * Keeps the paused state of AppUsageStore.resetTodayUsage: the store to call back, the value
 * delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreCContinuation extends ContinuationImpl
{
    public final AppUsageStore store;
    public Object result;
    public int flags;

    public StoreCContinuation(
            AppUsageStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls resetTodayUsage with null and this object.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.resetTodayUsage(null, this);
    }
}
