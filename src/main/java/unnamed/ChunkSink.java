/*
 * Declares a closeable, flushable sink that accepts a Buffer2 with a length and can open a Reader.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ChunkSink extends Closeable, Flushable{
    void write2(Buffer2 b, long len);
    @Override
    void flush();
    Reader openReader();
    @Override
    void close();
}
