package app.cartoon2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved locals of fetchSeriesPage. The resume value is stored in query before fetchSeriesPage is
 * re-entered to continue from its saved state.
 */
public final class SearchContinuation extends ContinuationImpl {
    public kv.c_2 first;
    public kv.c_2 second;
    public Object query;
    public kv.c_2 third;
    public int offset;
    public int limit;
    public wu.c_2 state;
    public int suspendFlags;
    public int attempt;
    public final SeriesRemoteSource owner;

    public SearchContinuation(SeriesRemoteSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.query = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.fetchSeriesPage(0, this);
    }
}
