/*
 * Keeps the paused state of UserPrefsRepository.getVideoPlayerMediaItems: the repository to call
 * back, an int slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreFContinuation extends ContinuationImpl
{
    public final UserPrefsRepository store;
    public int index;
    public Object result;
    public int flags;

    public StoreFContinuation(
            UserPrefsRepository store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls getVideoPlayerMediaItems again with this object.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.getVideoPlayerMediaItems(this);
    }
}
