/*
 * Adapts an InputStream to Source: each read checks the timeout, then copies from the stream
 * straight into the sink's tail segment and grows the sink's size. Checked exceptions pass through
 * unchanged via a generic cast, so read and close declare no throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link Source} that wraps an {@link InputStream}.
 */
public final class InputStreamSource implements Source {
    public final Reader timeout;
    public final InputStream input;

    public InputStreamSource(Reader timeout, InputStream input) {
        this.timeout = timeout;
        this.input = input;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            if (byteCount < 0) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            } else if (byteCount == 0) {
                return 0L;
            } else {
                try {
                    timeout.throwIfReached();
                    BufferSegment tail = sink.writableSegment(1);
                    // Capped at the room left in an 8192-byte segment: with limit 8000 and
                    // byteCount 1000, 192 bytes are requested.
                    int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                    int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
                    // End of stream returns -1 and leaves the sink's size unchanged.
                    if (bytesRead == -1) return -1L;
                    tail.limit += bytesRead;
                    sink.size += bytesRead;
                    return (long) bytesRead;
                } catch (AssertionError e) {
                    // Only AssertionErrors for which Okio.a returns true become IOExceptions.
                    if (Okio.a(e)) {
                        throw new IOException(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void close() {
        try {
            input.close();
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T)th;
    }

    @Override
    public Reader Xa() {
        return timeout;
    }

    @Override
    public String toString() {
        return "source(" + input + ")";
    }
}
