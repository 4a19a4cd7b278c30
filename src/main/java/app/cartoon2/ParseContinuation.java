package app.cartoon2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries getMovies' locals across suspensions. On resume it records the result and re-enters
 * getMovies, which continues from the saved state.
 */
public final class ParseContinuation extends ContinuationImpl {
    public int offset;
    public kv.c_2 first;
    public kv.c_2 second;
    public kv.c_2 third;
    public Object result;
    public wu.c_2 state;
    public int attempt;
    public int suspendFlags;
    public int limit;
    public final MovieRemoteDataSource owner;

    public ParseContinuation(MovieRemoteDataSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getMovies(0, this);
    }
}
