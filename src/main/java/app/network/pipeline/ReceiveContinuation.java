/*
 * Holds the suspended state of the pipeline's interceptRequest; on resume it stores the value in
 * input and re-enters that method with this frame.
 */
package app.network.pipeline;

import app.dispatch3.TaggedHolder;
import continuations.Continuation;
import holders.ResponseHolder;
import http.RequestData;

public final class ReceiveContinuation extends Continuation {
    public RequestData body;
    public ResponseHolder ctx;
    public RequestData request;
    public Object input;
    public int label;
    public final TaggedHolder pipeline;

    public ReceiveContinuation(TaggedHolder pipeline, Continuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.input = object;
        // Sets the sign bit as the resume flag and keeps the other bits; the request argument is
        // null on re-entry.
        this.label = this.label | Integer.MIN_VALUE;
        return this.pipeline.interceptRequest(null, this);
    }
}
