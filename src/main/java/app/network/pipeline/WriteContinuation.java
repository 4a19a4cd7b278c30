/*
 * Holds the suspended state of ResponseReader.write for one reader and keeps a channel reference
 * between resumptions.
 */
package app.network.pipeline;

import continuations.Continuation;
import responses.ResponseReader;

public final class WriteContinuation extends Continuation {
    public io.ktor.utils.io.m_2 buffer;
    public Object value;
    public int label;
    public final ResponseReader reader;

    public WriteContinuation(ResponseReader reader, Continuation continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        // Setting the sign bit flags the resumed frame. The static write is then re-entered with
        // the reader and this frame, and its two data arguments are null.
        this.label = this.label | Integer.MIN_VALUE;
        return ResponseReader.write(this.reader, null, null, this);
    }
}
