/*
 * Keeps the paused state of UserPrefsRepository.removeDefaultChildId: the repository to call back,
 * the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreIContinuation extends ContinuationImpl
{
    public final UserPrefsRepository store;
    public Object result;
    public int flags;

    public StoreIContinuation(
            UserPrefsRepository store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls removeDefaultChildId again with this object as the
     * continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.removeDefaultChildId(this);
    }
}
