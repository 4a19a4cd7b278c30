/*
 * Carries the suspended state of ResponseReader.closeResponse. Its public fields hold values
 * between resumptions, and it keeps a reference to the reader that owns the call.
 */
package app.network.pipeline;

import io.ktor.utils.io.ByteReadChannel;

import java.io.Closeable;
import java.util.Set;

import continuations.Continuation;
import responses.ResponseReader;

public final class CloseContinuation extends Continuation {
    public int index;
    public int length;
    public int limit;
    public ByteReadChannel buffer;
    public Set connection;
    public Object result;
    public int label;
    public Closeable route;
    public Set task;
    public final ResponseReader reader;

    public CloseContinuation(ResponseReader reader, Continuation continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.result = object;
        // Setting the sign bit marks this frame as resumed and leaves the other label bits as they
        // were; the resumed value is already stored in result before closeResponse is re-entered.
        this.label = this.label | Integer.MIN_VALUE;
        return this.reader.closeResponse(null, this);
    }
}
