/*
 * Continuation object that re-enters AppGuideRepositoryImpl.getAppGuide, passing itself, each time
 * it is resumed.
 */
package app.guide;

import app.http.HttpRequestBuilder;

import suspending.Continuation;

import client.HttpClient;

public final class RetryContinuation extends Continuation {
    public final AppGuideRepositoryImpl owner;
    public int pageCount;
    public int pageIndex;
    public HttpClient pageData;
    public HttpRequestBuilder pageCursor;
    public HttpRequestBuilder nextCursor;
    public Object result;
    public int labelBits;

    public RetryContinuation(AppGuideRepositoryImpl appguiderepositoryimpl, Continuation continuation) {
        super(continuation);
        owner = appguiderepositoryimpl;
    }

    /**
     * Stores the resume value in result and sets the top bit of labelBits without changing the
     * lower bits (1 becomes 0x80000001). It then calls getAppGuide again.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return owner.getAppGuide(this);
    }
}
