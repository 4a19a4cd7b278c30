/*
 * Holds the suspended state of the reader's readResponse, with fields for status codes, dates, a
 * map, counters and the byte channel that persist across resumptions. invokeSuspend stores the
 * resumed value and re-enters readResponse with this frame.
 */
package app.network.pipeline;

import io.ktor.utils.io.ByteReadChannel;

import java.io.EOFException;
import java.util.Map;

import continuations.Continuation;
import app.codec.GMTDate;
import http.HttpStatusCode;
import http.HttpStatusCode2;
import responses.ResponseReader;

public final class ReadContinuation extends Continuation {
    public String connection, text;
    public Object value;
    public ByteReadChannel buffer;
    public HttpStatusCode local;
    public GMTDate peer;
    public HttpStatusCode2 headers;
    public Comparable key;
    public int offset;
    public Map values;
    public Object result;
    public Object engine;
    public int length;
    public int limit;
    public int index;
    public GMTDate count;
    public int label;
    public final ResponseReader reader;

    public ReadContinuation(ResponseReader reader, Continuation continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) throws EOFException {
        this.result = object;
        // The sign bit marks the frame as resumed, and the remaining label bits are preserved.
        this.label = this.label | Integer.MIN_VALUE;
        return this.reader.readResponse(null, this);
    }
}
