/*
 * Keeps the paused state of AppSettingsStore.setSubtitleBackgroundColor: the store to call back, a
 * BackgroundColor slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import app.catalog.BackgroundColor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChildLockFetchContinuation extends ContinuationImpl
{
    public final AppSettingsStore store;
    public BackgroundColor info;
    public Object result;
    public int flags;

    public ChildLockFetchContinuation(
            AppSettingsStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls setSubtitleBackgroundColor with null and this object.
     * For example, flags 1 becomes 0x80000001, which is a negative int.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.setSubtitleBackgroundColor(null, this);
    }
}
