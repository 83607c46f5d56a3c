/*
 * Turns a bit sequence into text, one segment at a time, using three encoding modes kept in the
 * shared cursor: numeric, alphanumeric and ISO/IEC 646. decodeAll calls decodeSegment repeatedly
 * and carries a pending digit (the latch) from one segment into the next. It stops once a segment
 * leaves the position unchanged. decodeSegment reuses the shared buffer and cursor, and the
 * cursor's mode persists between calls, so one instance serves one decode at a time.
 */
package unnamed;

public final class BitStreamDecoder {

    /**
     * Holds the shared read position and current mode; decodeSegment resets the position at entry
     * but keeps whatever mode earlier calls left.
     */
    public final ReadCursor cursor = new ReadCursor();
    /**
     * Reused by every segment and cleared at the start of decodeSegment, so its text must be
     * copied out with toString before the next call.
     */
    public final StringBuilder buffer = new StringBuilder();
    public final BitArray bits;

    public BitStreamDecoder(BitArray bits) {
        this.bits = bits;
    }

    /**
     * Reads length bits from startIndex as an unsigned big-endian number, with the first bit
     * highest. Example: bits 1,0,1 with length 3 give 4 + 1 = 5. Callers check bits.size before
     * calling.
     */
    public static int readBits(BitArray bits, int startIndex, int length) {
        int result = 0;

        for(int i = 0; i < length; ++i) {
            if (bits.get(startIndex + i))
                result |= 1 << length - i - 1;
        }

        return result;
    }

    /**
     * True only when three bits exist from startIndex and all are zero; with fewer than three bits
     * left it returns false.
     */
    public final boolean isEndMarker(int startIndex) {
        int endIndex = startIndex + 3;

        if (endIndex > bits.size) {
            return false;
        } else {
            for(int i = startIndex; i < endIndex; ++i) {
                if (bits.get(i)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Matches 0,0,1,0,0 from startIndex, where only the third bit must be set. Bits past the end
     * are not checked, so with just two zero bits left it still returns true. At least one bit
     * must remain.
     */
    public final boolean isPaddingPattern(int startIndex) {
        if (startIndex + 1 > bits.size) {
            return false;
        } else {
            for(int i = 0; i < 5 && i + startIndex < bits.size; ++i) {
                if (i == 2) {
                    if (!bits.get(startIndex + 2)) {
                        return false;
                    }
                } else if (bits.get(startIndex + i)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Appends each segment's cleaned text to resultSB and returns the builder's whole contents.
     * The loop ends when a segment returns the position it started from, which also happens once
     * the bits run out.
     */
    public String decodeAll(StringBuilder resultSB, int startIndex) {
        int oldPosition;
        String latch = null;

        do {
            oldPosition = startIndex;
            DecodeResult result = this.decodeSegment(startIndex, latch);
            // TextUtil.clean may return null; a null result adds nothing.
            String cleaned = TextUtil.clean(result.text);
            if (cleaned != null) {
                resultSB.append(cleaned);
            }

            // The latch is a single digit, for example 7 becomes "7", and decodeSegment puts it at
            // the front of the next segment's buffer.
            latch = result.hasLatch ? String.valueOf(result.latchValue) : null;
            startIndex = result.position;
        } while(oldPosition != startIndex);

        return resultSB.toString();
    }

    public int readBitsAt(int startIndex, int length) {
        return readBits(this.bits, startIndex, length);
    }

    /**
     * Reads codes in the cursor's current mode from startIndex into the buffer, after any latch
     * text. It returns the cursor position and buffer text. When numeric mode ends with a digit
     * still pending, that digit is returned as latchValue instead of being appended.
     */
    public DecodeResult decodeSegment(int startIndex, String latch) {
        SegmentResult res;
        boolean continueLoop;

        buffer.setLength(0);
        if (latch != null)
            buffer.append(latch);

        cursor.position = startIndex;

        boolean continueDecoding = true;

        do {
            int oldPos = cursor.position;
            boolean isLatch = false;
            CharResult tmpResult;

            if (cursor.mode == ReadCursor.EncodingMode.ALPHA) {
                // Alphanumeric mode
                while (true) {
                    isLatch = false;
                    // A 5-bit code from 5 to 15 is tried first, then a 6-bit code from 16 to 62,
                    // each only if enough bits remain. A 6-bit code from 16 to 31 begins with a
                    // 5-bit value from 8 to 15, which the first check already takes, so the 6-bit
                    // path sees only 32 to 62.
                    if (cursor.position + 5 <= bits.size) {
                        int code = readBits(bits, cursor.position, 5);
                        isLatch = code >= 5 && code < 16;

                        if (!isLatch && cursor.position + 6 <= bits.size) {
                            code = readBits(bits, cursor.position, 6);
                            isLatch = code >= 16 && code < 63;
                        }
                    }
                    if (isLatch) {
                        int pos = cursor.position;
                        int code = readBits(bits, pos, 5);

                        char val;
                        if (code == 15) {
                            val = '$';
                            pos += 5;
                        } else if (code >= 5 && code < 15) {
                            // Codes 5 to 14 map to '0' to '9'; for example 7 gives 7 + 43 = 50,
                            // which is '2'.
                            val = (char) (code + 48 - 5);
                            pos += 5;
                        } else {
                            code = readBits(bits, pos, 6);
                            if (code < 32 || code >= 58) {
                                switch (code) {
                                    case 58:
                                        val = '*';
                                        break;
                                    case 59:
                                        val = ',';
                                        break;
                                    case 60:
                                        val = '-';
                                        break;
                                    case 61:
                                        val = '.';
                                        break;
                                    case 62:
                                        val = '/';
                                        break;
                                    default:
                                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + code);
                                }
                            } else {
                                // Codes 32 to 57 map to 'A' to 'Z': 32 + 33 = 65 = 'A'.
                                val = (char) (code + 33);
                            }

                            pos += 6;
                        }

                        tmpResult = new CharResult(pos, val);
                        cursor.position = tmpResult.position;

                        // '$' ends the segment and is not appended; the cursor already points past
                        // its five bits.
                        if (tmpResult.value == '$') {
                            DecodeResult decodeResult = new DecodeResult(cursor.position, this.buffer.toString());
                            res = new SegmentResult(decodeResult, true);
                            break;
                        }

                        this.buffer.append(tmpResult.value);
                    } else {
                        // With no character code, three zero bits switch through resetToAscii. A
                        // padding pattern skips five bits and switches to ISO/IEC 646 mode.
                        // Otherwise nothing moves.
                        boolean isEnd = this.isEndMarker(this.cursor.position);
                        boolean isPad = !isEnd && this.isPaddingPattern(this.cursor.position);

                        if (isEnd) {
                            cursor.advance(3);
                            this.cursor.resetToAscii();
                        } else if (isPad) {
                            // When no more than five bits remain from the pattern start, the
                            // position jumps to the end instead of advancing five.
                            if (cursor.position + 5 < bits.size)
                                this.cursor.advance(5);
                            else
                                this.cursor.position = bits.size;

                            this.cursor.mode = ReadCursor.EncodingMode.ISO_IEC_646;
                        }

                        // A null result lets the outer loop go on in the new mode if bits were
                        // consumed, or stop if the position did not move.
                        res = new SegmentResult(null, false);
                        break;
                    }
                }

                continueLoop = res.isEnd;
            } else if (cursor.mode == ReadCursor.EncodingMode.ISO_IEC_646) {
                // ISO/IEC 646 mode
                while (true) {
                    isLatch = false;
                    // The 5-bit range 5 to 15 works as in alphanumeric mode. The 7-bit range 64 to
                    // 115 begins with a 5-bit value from 16 to 28, and the 8-bit range 232 to 252
                    // begins with a 7-bit value from 116 to 126. So each wider check is reached
                    // only when the narrower one fails.
                    if (this.cursor.position + 5 <= this.bits.size) {
                        int code = readBits(this.bits, this.cursor.position, 5);
                        isLatch = code >= 5 && code < 16;

                        if (!isLatch && this.cursor.position + 7 <= this.bits.size) {
                            code = readBits(this.bits, this.cursor.position, 7);
                            isLatch = code >= 64 && code < 116;

                            if (!isLatch && this.cursor.position + 8 <= this.bits.size) {
                                code = readBits(this.bits, this.cursor.position, 8);
                                isLatch = code >= 232 && code < 253;
                            }
                        }
                    }

                    if (!isLatch) {
                        boolean isEnd = this.isEndMarker(this.cursor.position);
                        boolean isPad = !isEnd && this.isPaddingPattern(this.cursor.position);

                        if (isEnd) {
                            this.cursor.advance(3);
                            this.cursor.resetToAscii();
                        } else if (isPad) {
                            if (cursor.position + 5 < bits.size)
                                this.cursor.advance(5);
                            else
                                this.cursor.position = this.bits.size;

                            // A padding pattern here leaves ISO/IEC 646 mode through
                            // resetToDefault, not by setting alphanumeric mode directly.
                            this.cursor.resetToDefault();
                        }

                        res = new SegmentResult(null, false);
                        break;
                    }

                    int pos = this.cursor.position;
                    int code = readBits(this.bits, pos, 5);

                    char val;
                    if (code == 15) {
                        val = '$';
                        pos += 5;
                    } else if (code >= 5 && code < 15) {
                        val = (char) (code + 48 - 5);
                        pos += 5;
                    } else {
                        code = readBits(this.bits, pos, 7);
                        if (code >= 64 && code < 90) {
                            // Codes 64 to 89 map to 'A' to 'Z' (64 + 1 = 65); codes 90 to 115 map
                            // to 'a' to 'z' (90 + 7 = 97).
                            val = (char) (code + 1);
                            pos += 7;
                        } else if (code >= 90 && code < 116) {
                            val = (char) (code + 7);
                            pos += 7;
                        } else {
                            code = readBits(this.bits, pos, 8);
                            switch (code) {
                                case 232:
                                    val = '!';
                                    break;
                                case 233:
                                    val = '"';
                                    break;
                                case 234:
                                    val = '%';
                                    break;
                                case 235:
                                    val = '&';
                                    break;
                                case 236:
                                    val = '\'';
                                    break;
                                case 237:
                                    val = '(';
                                    break;
                                case 238:
                                    val = ')';
                                    break;
                                case 239:
                                    val = '*';
                                    break;
                                case 240:
                                    val = '+';
                                    break;
                                case 241:
                                    val = ',';
                                    break;
                                case 242:
                                    val = '-';
                                    break;
                                case 243:
                                    val = '.';
                                    break;
                                case 244:
                                    val = '/';
                                    break;
                                case 245:
                                    val = ':';
                                    break;
                                case 246:
                                    val = ';';
                                    break;
                                case 247:
                                    val = '<';
                                    break;
                                case 248:
                                    val = '=';
                                    break;
                                case 249:
                                    val = '>';
                                    break;
                                case 250:
                                    val = '?';
                                    break;
                                case 251:
                                    val = '_';
                                    break;
                                case 252:
                                    val = ' ';
                                    break;
                                default:
                                    // Whatever ErrorFactory.invalidFormat returns is thrown as is,
                                    // even a checked exception; the throw keyword only satisfies
                                    // the compiler's flow analysis.
                                    throw sneakyThrow(ErrorFactory.invalidFormat());
                            }

                            pos += 8;
                        }
                    }

                    tmpResult = new CharResult(pos, val);
                    cursor.position = tmpResult.position;

                    if (tmpResult.value == '$') {
                        DecodeResult decodeResult = new DecodeResult(cursor.position, this.buffer.toString());
                        res = new SegmentResult(decodeResult, true);
                        break;
                    }

                    buffer.append(tmpResult.value);
                }

                continueLoop = res.isEnd;
            } else {
                // Numeric mode
                while (true) {
                    // With at least 7 bits left, a 7-bit pair code is taken when any of its first
                    // four bits is set; four leading zeros are not a pair. With 4 to 6 bits left,
                    // a 4-bit code is taken instead.
                    if (cursor.position + 7 <= this.bits.size) {
                        for(int i = cursor.position; i < cursor.position + 3; ++i) {
                            if (bits.get(i)) {
                                isLatch = true;
                                break;
                            }
                        }

                        if (!isLatch) {
                            isLatch = bits.get(cursor.position + 3);
                        }
                    } else {
                        isLatch = cursor.position + 4 <= bits.size;
                    }

                    if (isLatch) {
                        int pos = this.cursor.position;

                        BlockResult blockResult;
                        if (pos + 7 > bits.size) {
                            int code = readBits(bits, pos, 4);
                            // A 4-bit code near the end stands for the digit code - 1 followed by
                            // the value 10; code 0 gives 10 for both. Either way the position
                            // moves to the end.
                            if (code == 0) {
                                blockResult = new BlockResult(bits.size, 10, 10);
                            } else {
                                blockResult = new BlockResult(bits.size, code - 1, 10);
                            }
                        } else {
                            // The pair code minus 8 splits into two base-11 values, where 10 is a
                            // terminator rather than a digit. Example: code 45 gives 37, so first
                            // = 3 and second = 4; the largest code, 127, gives first = 10 and
                            // second = 9.
                            int code = readBits(bits, pos, 7) - 8;
                            int first = code / 11;
                            int second = code % 11;
                            blockResult = new BlockResult(pos + 7, first, second);
                        }

                        cursor.position = blockResult.position;
                        // A first value of 10 ends the segment. A following real digit (second !=
                        // 10) is handed out as latchValue so decodeAll puts it in front of the
                        // next segment.
                        isLatch = blockResult.first == 10;
                        int val2 = blockResult.second;
                        if (!isLatch) {
                            buffer.append(blockResult.first);

                            // A digit followed by 10 appends only that digit and ends the segment
                            // with no latch.
                            if (val2 == 10) {
                                DecodeResult decodeResult = new DecodeResult(cursor.position, buffer.toString());
                                res = new SegmentResult(decodeResult, true);
                                continueLoop = true;
                                break;
                            }

                            buffer.append(val2);
                            continue;
                        }

                        DecodeResult decodeResult;
                        if (val2 != 10) {
                            decodeResult = new DecodeResult(cursor.position, buffer.toString(), val2);
                        } else {
                            decodeResult = new DecodeResult(cursor.position, buffer.toString());
                        }

                        res = new SegmentResult(decodeResult, true);
                        continueLoop = true;
                        break;
                    }

                    // With no pair code, four zero bits leave numeric mode through resetToDefault
                    // and skip four bits. Near the end, the zero bits that remain are enough, as
                    // long as at least one bit is left.
                    isLatch = this.cursor.position + 1 <= bits.size;
                    if (isLatch) {
                        for (int i = 0; i < 4; ++i) {
                            if (this.cursor.position + i < bits.size && bits.get(this.cursor.position + i)) {
                                isLatch = false;
                                break;
                            }
                        }
                    }

                    if (isLatch) {
                        this.cursor.resetToDefault();
                        this.cursor.advance(4);
                    }

                    res = new SegmentResult(null, false);
                    continueLoop = res.isEnd;
                    break;
                }
            }

            // After a mode switch, the outer loop runs again only if the switch consumed bits; an
            // unmoved position with no result stops the segment.
            continueDecoding = oldPos != cursor.position;
            if (!continueDecoding && !continueLoop) {
                break;
            }
        } while (!continueLoop);

        // Position and text come from the cursor and buffer, not from the inner result; only its
        // latch value is carried over.
        return res.decodeResult != null && res.decodeResult.hasLatch
                ? new DecodeResult(cursor.position, buffer.toString(), res.decodeResult.latchValue)
                : new DecodeResult(cursor.position, buffer.toString());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
