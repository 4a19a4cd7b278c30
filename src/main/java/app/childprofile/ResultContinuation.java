/*
 * Saved state for SetChildAsDefaultRepository.invoke while it suspends: two kv.c_2 values, a cache
 * key, a wu.c_2 value, a page index and count, and the last resumed value.
 */
package app.childprofile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public kv.c_2 firstPage;
    public String cacheKey;
    public kv.c_2 lastPage;
    public wu.c_2 pageState;
    public int pageIndex;
    public int pageCount;
    public Object result;
    public int suspendFlags;
    public final SetChildAsDefaultRepository owner;

    public ResultContinuation(SetChildAsDefaultRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        // The first argument is null on every resumption and this object is passed as the
        // continuation.
        return this.owner.invoke(null, this);
    }
}
