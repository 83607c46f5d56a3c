/*
 * Holds static helpers for null checks, hashing of longs, booleans and byte ranges, UTF-8
 * conversion and validation, and merging two key protos. The static initializer creates the shared
 * zero-length array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /** A byte array of zero elements. */
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        byte[] bytes = EMPTY_BYTES;
        CodedInputReader.newInstance(bytes, 0, bytes.length, false);
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static Object merge(Object key1, Object key2) {
        // Both arguments are cast to KeyProto, so anything else throws ClassCastException. The
        // fields of key2 are merged into what key1.getKeyValue() returns, and the built result is
        // returned.
        return ((KeyProto)key1).getKeyValue().mergeFrom((KeyProto) key2).build();
    }

    public static int hashLong(long value) {
        // The upper 32 bits are folded into the lower 32 bits with XOR. For example, a value with
        // high word 1 and low word 1 hashes to 0.
        return (int) (value ^ (value >>> 32));
    }

    public static int hashCode(byte[] bytes) {
        // The hash starts from the array length and folds in each byte. For {1}: the start value
        // is 1, then 1*31+1 = 32.
        int h = hashBytes(bytes.length, bytes, 0, bytes.length);
        // A hash of zero is returned as 1, so callers never get 0 from this method.
        return (h == 0) ? 1 : h;
    }

    public static int hashBytes(int h, byte bytes[], int off, int len) {
        for (int i = off; i < off + len; i++) {
            // Bytes are signed, so a byte of 0xFF adds -1 rather than 255.
            h = (h * 31) + bytes[i];
        }
        return h;
    }

    public static String toUtf8String(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static int hashBoolean(boolean value) {
        // These are the same two constants that Boolean.hashCode uses.
        return value ? 1231 : 1237;
    }

    public static boolean alwaysFalse() {
        return false;
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return Utf8Validator.processor.isValid(bytes, 0, bytes.length);
    }
}
