/*
 * Keeps the paused state of AppSettingsStore.setSubtitleFontSize: the store to call back, a
 * FontSize slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import app.catalog.FontSize;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChildLockFetchBContinuation extends ContinuationImpl
{
    public final AppSettingsStore store;
    public FontSize info;
    public Object result;
    public int flags;

    public ChildLockFetchBContinuation(
            AppSettingsStore store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls setSubtitleFontSize again with null and this object
     * as the continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.setSubtitleFontSize(null, this);
    }
}
