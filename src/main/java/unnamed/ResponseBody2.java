/*
 * Abstract response body with a content type, length and source. create() writes a byte array into
 * a new buffer and wraps it with the array's length.
 */
package unnamed;

import java.io.Closeable;

public abstract class ResponseBody2 implements Closeable {
    public static ResponseBody2 create(final dZa mediaType, final byte[] array) {
        final Buffer2 buffer = new Buffer2();
        buffer.writeBytes(array);
        return new StreamResponseBody(mediaType, (long)array.length, buffer);
    }

  public abstract dZa contentType();

  public abstract long contentLength();

  public abstract R_a source();

  // Reads the whole body as text and closes the source.
  public final String string() {
    R_a source = source();
    try {
      dZa contentType = contentType();
      // A null content type falls back to vZa.UTF_8 directly; otherwise the type's b() is given
      // vZa.UTF_8.
      return source.a(vZa.a(source, contentType != null
          ? contentType.b(vZa.UTF_8) : vZa.UTF_8));
    } finally {
      // The finally block closes the source even when reading throws.
      vZa.closeQuietly(source);
    }
  }

  @Override
  public void close() {
    vZa.closeQuietly(source());
  }
}
