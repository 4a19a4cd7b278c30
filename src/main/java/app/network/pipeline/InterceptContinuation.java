/*
 * Holds the suspended state of the pipeline's interceptWithParams call, keeping request, parameter
 * map and response holder values between resumptions.
 */
package app.network.pipeline;

import java.util.Map;

import app.dispatch3.TaggedHolder;
import continuations.Continuation;
import holders.ResponseHolder;
import http.RequestData;

public final class InterceptContinuation extends Continuation {
    public RequestData request;
    public Map params;
    public ResponseHolder responseHolder;
    public RequestData requestData;
    public Object result;
    public int resumeState;
    public final TaggedHolder pipeline;

    public InterceptContinuation(TaggedHolder pipeline, Continuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.result = object;
        // Here the resume flag lives in resumeState rather than a field named label. The sign bit
        // is set, the other bits are kept, and interceptWithParams is re-entered with this frame.
        this.resumeState = this.resumeState | Integer.MIN_VALUE;
        return this.pipeline.interceptWithParams(null, null, this);
    }
}
