/*
 * Saved state for SeriesRemoteSource.fetchSeriesPage across suspension, holding an HttpClient,
 * three request builders and the offset, limit and attempt counters. invokeSuspend records the
 * resumed value, sets the resume flag and calls fetchSeriesPage again with itself.
 */
package app.cartoon2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public io.ktor.client.request.HttpRequestBuilder first;
    public io.ktor.client.request.HttpRequestBuilder second;
    public Object query;
    public io.ktor.client.request.HttpRequestBuilder third;
    public int offset;
    public int limit;
    public io.ktor.client.HttpClient state;
    public int suspendFlags;
    public int attempt;
    public final SeriesRemoteSource owner;

    public SearchContinuation(SeriesRemoteSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unlike the sibling continuations, the resumed value goes into query; this class has no
        // result field.
        this.query = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.fetchSeriesPage(0, this);
    }
}
