/*
 * Saved state for ChildProfileDeleter.deleteChild while it suspends, with a wu.c_2 value, two
 * kv.c_2 values, an index, a count and the resumed value.
 */
package app.childprofile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public wu.c_2 state;
    public kv.c_2 first;
    public kv.c_2 second;
    public int index;
    public int count;
    public Object value;
    public int suspendFlags;
    public final ChildProfileDeleter owner;

    public StateContinuation(ChildProfileDeleter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        // Resumes deleteChild with a null first argument; the resumed value is kept in value, not
        // result.
        return this.owner.deleteChild(null, this);
    }
}
