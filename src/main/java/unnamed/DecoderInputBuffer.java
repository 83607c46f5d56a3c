/*
 * Holds one sample for a decoder: its bytes, timestamp, flag bits and crypto data. Flags form a
 * bit set read through hasFlag, and clear resets them so the object can take the next sample.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DecoderInputBuffer {
    public final CryptoInfo cryptoInfo = new CryptoInfo();
    public long timeUs;
    public int flags;
    public ByteBuffer byteBuffer;

    public DecoderInputBuffer(int capability) {
    }

    public final boolean hasFlag(int flag) {
        // A flag counts as set only when all of its bits are present, so hasFlag(5) needs both the
        // 1 and the 4 bits.
        return (flags & flag) == flag;
    }

    public final ByteBuffer ensureSpaceForWrite(int length) {
      ByteBuffer byteBuffer = this.byteBuffer;
      int capacity = byteBuffer == null ? 0 : byteBuffer.capacity();
      StringBuilder stringBuilder = new StringBuilder(44);
      stringBuilder.append("Buffer too small (");
      stringBuilder.append(capacity);
      stringBuilder.append(" < ");
      stringBuilder.append(length);
      stringBuilder.append(")");
      throw new IllegalStateException(stringBuilder.toString());
    }

    public final boolean hasEncrypted() {
      return hasFlag(1073741824);
    }

    public final boolean hasSyncMark() {
      return hasFlag(4);
    }

    public final void clear() {
      flags = 0;
      ByteBuffer byteBuffer = this.byteBuffer;
      // A null buffer is allowed, and then only the flags are reset. Buffer.clear resets position
      // and limit but leaves the bytes, and timeUs is kept as is.
      if (byteBuffer != null) {
        ((Buffer) byteBuffer).clear();
      }
    }
}
