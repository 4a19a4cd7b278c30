/*
 * Keeps the paused state of UserPrefsRepository.isAppUpdateDialogShownToday: the repository to
 * call back, the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreGContinuation extends ContinuationImpl
{
    public final UserPrefsRepository store;
    public Object result;
    public int flags;

    public StoreGContinuation(
            UserPrefsRepository store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls isAppUpdateDialogShownToday again with this object.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.isAppUpdateDialogShownToday(this);
    }
}
