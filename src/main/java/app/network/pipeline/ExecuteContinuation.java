/*
 * Holds the suspended state of ResponseReader.execute for one reader, and on resume re-enters that
 * static method with the reader and this frame.
 */
package app.network.pipeline;

import buffers.ByteBufferSource;
import continuations.Continuation;
import responses.ResponseReader;

public final class ExecuteContinuation extends Continuation {
    public String connection;
    public ByteBufferSource buffer;
    public int offset;
    public Object value;
    public int label;
    public final ResponseReader reader;

    public ExecuteContinuation(ResponseReader reader, Continuation continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.value = object;
        // Flags the frame as resumed by setting the sign bit, which keeps every lower label bit
        // intact; the second argument is null on re-entry.
        this.label = this.label | Integer.MIN_VALUE;
        return ResponseReader.execute(this.reader, null, this);
    }
}
