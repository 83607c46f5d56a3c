/*
 * Adapts a SourceBuffer to java.io.InputStream. Reads are served from the owner's buffer, which is
 * refilled from the owner's source with up to 8192 bytes only when it is empty. The owner's closed
 * flag is shared state: both read methods and available throw IOException once it is set. close
 * sets the flag, closes the source and clears the buffer only on the first call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class BufferInputStream extends InputStream {

    public final SourceBuffer owner;

    public BufferInputStream(SourceBuffer sourceBuffer) {
        this.owner = sourceBuffer;
    }

    public String toString() {
        return owner + ".inputStream()";
    }

    public int read() throws IOException {
        SourceBuffer sourceBuffer = this.owner;
        if (!sourceBuffer.closed) {
            Buffer2 buffer = sourceBuffer.buffer;
            // An empty buffer triggers one refill; -1 from the source means end of stream, so -1
            // is returned without reading the buffer.
            if (buffer.size == 0 && sourceBuffer.source.read(buffer, 8192) == -1) {
                return -1;
            }
            // Masking with 255 turns a signed byte such as -1 into 255, which keeps data distinct
            // from the -1 end-of-stream value.
            return this.owner.buffer.readByte() & 255;
        }
        throw new IOException("closed");
    }

    public int read(byte[] bytes, int i, int i2) throws IOException {
        if (!this.owner.closed) {
            // Offset and count are checked against the array before any refill from the source.
            ByteUtils2.checkOffsetAndCount(bytes.length, i, i2);
            SourceBuffer sourceBuffer = this.owner;
            Buffer2 buffer = sourceBuffer.buffer;
            if (buffer.size == 0 && sourceBuffer.source.read(buffer, 8192) == -1) {
                return -1;
            }
            return this.owner.buffer.read(bytes, i, i2);
        }
        throw new IOException("closed");
    }

    public int available() throws IOException {
        SourceBuffer sourceBuffer = this.owner;
        if (!sourceBuffer.closed) {
            // Reports only bytes already buffered and never pulls from the source; the long size
            // is capped at Integer.MAX_VALUE so it fits an int.
            return (int) Math.min(sourceBuffer.buffer.size, 2147483647L);
        }
        throw new IOException("closed");
    }

    public void close() {
        SourceBuffer sourceBuffer = this.owner;
        if (!sourceBuffer.closed) {
            sourceBuffer.closed = true;
            sourceBuffer.source.close();
            sourceBuffer.buffer.clear();
        }
    }
}
