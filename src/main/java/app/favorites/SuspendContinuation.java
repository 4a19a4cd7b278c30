/*
 * Continuation for FavoritesFetcher.getFavoriteCartoons whose public fields keep that function's
 * counters, client and request builders across suspension. On resume it calls the function again
 * with itself, passing 0 and null for the other arguments.
 */
package app.favorites;

import app.catalog.Child;
import app.http.HttpRequestBuilder;
import app.net.HttpClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int stage;
    public int index;
    public int count;

    public Child source;
    public HttpClient target;
    public HttpRequestBuilder firstSource;
    public HttpRequestBuilder secondSource;
    public HttpRequestBuilder thirdSource;

    public final FavoritesFetcher owner;
    public Object result;
    public int label;

    public SuspendContinuation(FavoritesFetcher owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value, flags the continuation as resumed and re-enters the suspend function.
        this.result = obj;
        // OR keeps the lower bits of label intact and only sets the sign bit.
        this.label |= Integer.MIN_VALUE;
        return owner.getFavoriteCartoons(0, null, this);
    }
}
