/*
 * Reads bytes from a local file named by a URI path. It keeps a count of the bytes still allowed,
 * so that reads stop at the requested length.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class LocalFileDataSource implements ServiceListener {
  public long bytesRemaining;
  public boolean opened;
  public RandomAccessFile file;

  @Override
  public final long open(DataSpec spec) throws DataSourceException {
    try {
      spec.uri.toString();
      file = new RandomAccessFile(spec.uri.getPath(), "r");
      file.seek(spec.position);
      long j = spec.length;
      // A length of -1 means "read to the end of the file". For example, with a 1000-byte file and
      // position 200, 800 bytes remain.
      bytesRemaining = j == -1 ? file.length() - spec.position : j;
      // If the position is past the end of the file, the count is negative, and open throws an
      // EOFException wrapped in a DataSourceException.
      if (bytesRemaining < 0) {
        throw new EOFException();
      }
    } catch (IOException e) {
      throw new DataSourceException(e);
    }
    opened = true;
    return bytesRemaining;
  }

  @Override
  public final void close() throws DataSourceException {
    RandomAccessFile randomAccessFile = file;
    if (randomAccessFile != null) {
      try {
        randomAccessFile.close();
      } catch (IOException e) {
        throw new DataSourceException(e);
      } finally {
        // Runs in the finally block, so the file handle is dropped even when close throws.
        file = null;
        if (opened) {
          opened = false;
        }
      }
    }
  }

  @Override
  public final int read(byte[] buffer, int offset, int readLength) throws DataSourceException {
    if (bytesRemaining != 0) {
      try {
        // Never asks for more than the bytes still allowed. For example, with 5 bytes left and a
        // request for 100, it asks for 5.
        int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        if (read > 0) {
          bytesRemaining -= read;
        }
        return read;
      } catch (IOException e) {
        throw new DataSourceException(e);
      }
    } else {
      // Once the allowed bytes are used up, it returns -1 without touching the file.
      return -1;
    }
  }
}
