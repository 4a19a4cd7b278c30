/*
 * Holds the suspended state of Downloader.executeCall; when resumed, it stores the incoming value
 * and calls that static method again with this frame.
 */
package app.network.pipeline;

import continuations.Continuation;
import download.Downloader;
import http.RequestData;
import network.response.HttpResponseBase;

public final class ExecuteCallContinuation extends Continuation {
    public Object input;
    public int label;
    public Interceptor engine;
    public HttpResponseBase subscription;
    public RequestData downloader;
    public ResponseData scope;
    public Object value;

    public ExecuteCallContinuation(coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        // The sign bit marks the frame as resumed and the lower label bits are left unchanged; all
        // three data arguments are passed as null on re-entry.
        label |= Integer.MIN_VALUE;
        return Downloader.executeCall(null, null, null, this);
    }
}
