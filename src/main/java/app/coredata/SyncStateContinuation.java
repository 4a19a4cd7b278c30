/*
 * Keeps the paused state of SessionManager2.forceLogout: the owner to call back, plus a
 * repository, a pending object, an int slot, the delivered value and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStateContinuation extends ContinuationImpl
{
    public final SessionManager2 owner;
    public UserPrefsRepository store;
    public Object pending;
    public Object result;
    public int index;
    public int flags;

    public SyncStateContinuation(
            SessionManager2 owner,
            ContinuationImpl proxy) {
        super(proxy);
        this.owner = owner;
    }

    /**
     * Stores the delivered value, then calls forceLogout again with this object as the
     * continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return owner.forceLogout(this);
    }
}
