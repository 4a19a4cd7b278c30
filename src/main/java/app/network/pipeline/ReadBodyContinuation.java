/*
 * Holds the suspended state of ResponseReader.readBody, including an iterator and a list kept
 * between resumptions, and on resume re-enters that static method with this frame.
 */
package app.network.pipeline;

import java.util.ArrayList;
import java.util.Iterator;

import continuations.Continuation;
import responses.ResponseReader;

public final class ReadBodyContinuation extends Continuation {
    public ResponseData challenge;
    public Iterator dispatcher;
    public String header;
    public Object value;
    public io.ktor.utils.io.m_2 request;
    public ArrayList target;
    public int label;
    public final ResponseReader reader;

    public ReadBodyContinuation(ResponseReader reader, Continuation continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.value = object;
        // Setting the sign bit marks re-entry without disturbing the other label bits; both data
        // arguments are passed as null.
        this.label = this.label | Integer.MIN_VALUE;
        return ResponseReader.readBody(this.reader, null, null, this);
    }
}
