/*
 * Declares the UTF-8 operations a concrete encoder must supply: decoding bytes to a string,
 * encoding to a buffer or array, and incremental validation. isValid builds on partialValidate,
 * starting from state 0 and accepting only an end state of 0. The static encodeUtf8 writes a char
 * sequence as UTF-8 into a ByteBuffer with absolute puts from its current position, then moves the
 * position past the written bytes.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Converter to UTF-8
 */
public abstract class Utf8Encoder {
    public abstract String decodeToString(byte[] bytes, int offset, int limit) throws ProtoParseException;

    public abstract void encodeToBuffer(CharSequence string, ByteBuffer buffer);

    public abstract int encodeToArray(CharSequence string, byte[] bytes, int offset, int length);

    public abstract int partialValidate(int state, byte[] bytes, int offset, int limit);

    public final boolean isValid(byte[] bytes, int offset, int limit) {
        return partialValidate(0, bytes, offset, limit) == 0;
    }

    /**
     * Converting a character sequence to UTF-8
     *
     * @param sequence
     * @param buffer
     */
    public static void encodeUtf8(CharSequence sequence, ByteBuffer buffer) {
        int next;
        int length = sequence.length();
        // rest is the absolute buffer index where writing starts; seqRest is the next char index.
        int rest = buffer.position();
        int seqRest = 0;

        try {
            // Fast path for a leading ASCII run, one byte per char at rest plus index; e.g. "ab"
            // at position 10 fills bytes 10 and 11.
            while (seqRest < length) {
                char seqChar = sequence.charAt(seqRest);
                if (seqChar < 128) {
                    buffer.put(rest + seqRest, (byte) seqChar);
                    seqRest++;
                } else {
                    break;
                }
            }
            // All ASCII: move the position past the chars and stop.
            if (seqRest == length) {
                buffer.position(rest + seqRest);
                return;
            }

            // From here, rest holds the absolute write index itself rather than a base.
            rest += seqRest;
            while (true) {
                if (seqRest < length) {
                    char seqChar = sequence.charAt(seqRest);
                    if (seqChar < 128) {
                        buffer.put(rest, (byte) seqChar);

                    } else if (seqChar < 2048) {
                        // Two-byte form for U+0080 to U+07FF, e.g. 'é' (0xE9) gives 0xC3 0xA9.
                        buffer.put(rest++, (byte) ((seqChar >>> 6) | 192));
                        buffer.put(rest, (byte) ((seqChar & 63) | 128));

                    } else if (seqChar < 55296 || 57343 < seqChar) {
                        // Three-byte form for the rest of the BMP outside the surrogate range
                        // 0xD800 to 0xDFFF (55296 to 57343), e.g. '€' (0x20AC) gives 0xE2 0x82
                        // 0xAC.
                        buffer.put(rest++, (byte) ((seqChar >>> 12) | 224));
                        buffer.put(rest++, (byte) (((seqChar >>> 6) & 63) | 128));
                        buffer.put(rest, (byte) ((seqChar & 63) | 128));

                    } else {

                        // A surrogate must be a high surrogate followed by a low one; a lone
                        // surrogate at the end, a low surrogate first, or a high one followed by
                        // any other char throws SurrogatePairException.
                        next = seqRest + 1;
                        if (next != length) {
                            seqRest = next;
                            char c = sequence.charAt(seqRest);
                            if (Character.isSurrogatePair(seqChar, c)) {
                                int codePoint = Character.toCodePoint(seqChar, c);
                                // Four-byte form for a supplementary code point, e.g. U+1F600
                                // gives 0xF0 0x9F 0x98 0x80.
                                buffer.put(rest++, (byte) ((codePoint >>> 18) | 240));
                                buffer.put(rest++, (byte) (((codePoint >>> 12) & 63) | 128));
                                buffer.put(rest++, (byte) (((codePoint >>> 6) & 63) | 128));
                                buffer.put(rest, (byte) ((codePoint & 63) | 128));
                            } else {
                                throw new SurrogatePairException(seqRest, length);
                            }
                        } else {
                            throw new SurrogatePairException(seqRest, length);
                        }
                    }
                } else {
                    // rest is now the absolute index just past the output.
                    buffer.position(rest);
                    return;
                }
                // Each branch leaves rest on its last written byte and seqRest on its last
                // consumed char, so both step forward by one here.
                rest++;
                seqRest++;
            }

        } catch (IndexOutOfBoundsException e) {
            // A put past the buffer's limit lands here; the message gives the char being written
            // and an index computed from the two counters.
            int index = Math.max(seqRest, (rest - buffer.position()) + 1);
            char charAt = sequence.charAt(seqRest);
            StringBuilder sb = new StringBuilder(37);
            sb.append("Failed writing ");
            sb.append(charAt);
            sb.append(" at index ");
            sb.append(buffer.position() + index);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }
}
