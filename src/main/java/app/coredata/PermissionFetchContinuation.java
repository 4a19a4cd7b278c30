/*
 * Keeps the paused state of AppSettingsStore.setSubtitleTextColor: the store to call back, a
 * ColorCategory slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import app.catalog.ColorCategory;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermissionFetchContinuation extends ContinuationImpl
{
    public final AppSettingsStore store;
    public ColorCategory info;
    public Object result;
    public int flags;

    public PermissionFetchContinuation(
            AppSettingsStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls setSubtitleTextColor with null and this object as the
     * continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.setSubtitleTextColor(null, this);
    }
}
