/*
 * Keeps the paused state of CartoonFileRepository.a across suspensions: the repository to call
 * back, a network client, two request specs, three int counters, the value delivered on resumption
 * and a flags word.
 */
package app.coredata;

import app.http.RequestSpec;
import app.network.NetworkClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsageSyncContinuation extends ContinuationImpl
{
    public final CartoonFileRepository store;
    public NetworkClient currentLimit;
    public RequestSpec newLimit;
    public RequestSpec usage;
    public int lastIndex;
    public int count;
    public int stepIndex;
    public Object result;
    public int flags;

    public UsageSyncContinuation(
            CartoonFileRepository store,
            ContinuationImpl proxy) {
        super(proxy);
        this.store = store;
    }

    /**
     * Stores the delivered value, then calls store.a with 0, null and this object. For example,
     * flags 3 becomes 0x80000003, which is a negative int.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return store.a(0, null, this);
    }
}
