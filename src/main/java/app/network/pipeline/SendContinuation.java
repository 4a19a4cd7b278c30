/*
 * Holds the suspended state of the pipeline's intercept call; on resume it stores the value and
 * re-enters intercept with this frame.
 */
package app.network.pipeline;

import app.dispatch3.TaggedHolder;
import continuations.Continuation;
import holders.ResponseHolder;
import http.RequestData;

public final class SendContinuation extends Continuation {
    public RequestData body;
    public ResponseHolder ctx;
    public RequestData request;
    public Object value;
    public int label;
    public final TaggedHolder pipeline;

    public SendContinuation(TaggedHolder pipeline, Continuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.value = object;
        // Marks re-entry by setting the sign bit and keeps the other bits; the request and
        // response arguments are both passed as null.
        this.label = this.label | Integer.MIN_VALUE;
        return this.pipeline.intercept(null, null, this);
    }
}
