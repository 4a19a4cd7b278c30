/*
 * Keeps the paused state of UserPrefsRepository.storeAppUpdateDialogShowCount: the repository to
 * call back, an int slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreOContinuation extends ContinuationImpl
{
    public final UserPrefsRepository store;
    public int index;
    public Object result;
    public int flags;

    public StoreOContinuation(
            UserPrefsRepository store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls storeAppUpdateDialogShowCount with 0 and this object.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.storeAppUpdateDialogShowCount(0, this);
    }
}
