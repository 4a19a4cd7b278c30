/*
 * Presents the bytes of a ByteBuffer as a Source, handing them to a DataBuffer sink in chunks no
 * bigger than each read request. It needs no timeout, and close does nothing.
 */
package app.io;

import stream.DataBuffer;
import stream.Source;
import stream.Timeout;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferSource implements Source {
    public final ByteBuffer buffer;
    public final int size;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        // slice() starts a new view at the caller's position, so capacity equals the bytes
        // remaining; a buffer at position 10 with limit 50 yields size 40. Reads move the slice's
        // position, not the caller's buffer position.
        ByteBuffer sliceBuffer = byteBuffer.slice();
        this.buffer = sliceBuffer;
        this.size = sliceBuffer.capacity();
    }

    @Override
    public long read(long byteCount, DataBuffer sink) {
        // Position at size means every byte has been handed out, and -1 signals end of input.
        if (this.buffer.position() == this.size) {
            return -1L;
        }
        // write at most byteCount bytes, never past the end of the slice
        int position = (int) (this.buffer.position() + byteCount);
        ByteBuffer byteBuffer = this.buffer;
        int limit = this.size;
        if (position > limit) {
            position = limit;
        }
        ((Buffer) byteBuffer).limit(position);
        // The sink reads up to the new limit; for position 30, size 40 and byteCount 25 the limit
        // becomes 40, so at most 10 bytes are offered and the sink's return value is passed back.
        return sink.write(this.buffer);
    }

    @Override
    public Timeout timeout() {
        Timeout timeout;
        timeout = Timeout.NONE;
        return timeout;
    }

    @Override
    public void close() {
    }
}
