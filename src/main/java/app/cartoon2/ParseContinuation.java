/*
 * Saved state for MovieRemoteDataSource.getMovies across suspension: an HttpClient, three request
 * builders, offset, limit, attempt and the last resumed value. On resumption invokeSuspend stores
 * the value in result, sets the resume flag and re-enters getMovies with itself.
 */
package app.cartoon2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {
    public int offset;
    public io.ktor.client.request.HttpRequestBuilder first;
    public io.ktor.client.request.HttpRequestBuilder second;
    public io.ktor.client.request.HttpRequestBuilder third;
    public Object result;
    public io.ktor.client.HttpClient state;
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
        // The first argument is always 0 on this path; offset, limit and attempt stay in the
        // fields.
        return this.owner.getMovies(0, this);
    }
}
