/*
 * Byte-level helpers: rethrowing checked exceptions without declaring them, byte-order swaps,
 * comparing ranges of byte arrays, and checking offset and count against a size.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtils2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Fixing the type argument to RuntimeException lets callers throw any Throwable without a
     * throws clause; after erasure the cast performs no check.
     */
    public static void sneakyThrow(Throwable t) {
        ByteUtils2.<RuntimeException>rethrow(t);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Swaps byte order. For 0x11223344, 0x44 moves to the top and 0x11 to the bottom, while 0x22
     * and 0x33 trade places, giving 0x44332211.
     */
    public static int reverseBytesInt(int i) {
        return ((i & 0xFF) << 24) |
                (((i & 0xFFFFFF00) >>> 24)) |
                ((i & 0x00FF0000) >>> 8) |
                ((i & 0x0000FF00) << 8);
    }

    /**
     * Masking to 16 bits first keeps sign extension out of the shift, e.g. 0x1234 becomes 0x3412.
     */
    public static short reverseShort(short s) {
        int unsigned = s & 0xffff;
        int reversed = ((unsigned & 0xff) << 8) | ((unsigned & 0xff00) >>> 8);
        return (short) reversed;
    }

    public static boolean rangeEquals(
            byte[] segmentBytes,
            int segmentPos,
            byte[] bytesB,
            int bytesOffset,
            int byteCount) {
        // Bounds are not checked, so the caller must keep both ranges inside their arrays; a
        // byteCount of zero returns true.
        for (int i = 0; i < byteCount; i++) {
            if (segmentBytes[i + segmentPos] != bytesB[i + bytesOffset]) return false;
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR of two values is negative if either one is negative. Comparing size - offset with
        // byteCount avoids overflowing offset + byteCount. Example: size 10, offset 8, byteCount 3
        // throws, since 2 < 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s",
                    size, offset, byteCount));
        }
    }
}
