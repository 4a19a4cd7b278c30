/*
 * Keeps the paused state of AppUsageStore.setAppUsageLimit: the store to call back, an
 * AppUsageLimit slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import app.catalog.AppUsageLimit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationPermissionContinuation extends ContinuationImpl
{
    public final AppUsageStore store;
    public AppUsageLimit permission;
    public Object result;
    public int flags;

    public NotificationPermissionContinuation(
            AppUsageStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls setAppUsageLimit with null and this object. For
     * example, flags 2 becomes 0x80000002, which is a negative int.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.setAppUsageLimit(null, this);
    }
}
