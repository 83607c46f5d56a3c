/*
 * Decodes the body of an EAN-8 row: four digits, the middle guard, then four more digits,
 * appending each digit to result and returning the offset just past the last one.
 */
package unnamed;

/**
 * <p>Implements decoding of the EAN-8 format.</p>
 */
public final class Ean8Reader extends RowUtils {

  /**
   * Scratch array for the four element widths of one digit, reused across calls and zeroed at the
   * start of each decodeRow.
   */
  public final int[] decodeMiddleCounters = new int[4];

  @Override
  public int decodeRow(BitArray row, int[] startGuardRange, StringBuilder result) throws FormatException {
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.size;
    int rowOffset = startGuardRange[1];

    // Decode 4 digits
    for (int x = 0; x < 4 && rowOffset < end; x++) {
      // decodeDigit fills counters with the widths of the digit's four elements; summing them
      // moves rowOffset to the start of the next digit.
      int bestMatch = RowUtils.decodeDigit(row, counters, rowOffset, RowUtils.L_PATTERNS);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // The search starts where the first half ended, and the guard's end becomes the start of the
    // second half.
    int[] middleRange = RowUtils.findGuardPattern(row, rowOffset, true, RowUtils.MIDDLE_GUARD);
    rowOffset = middleRange[1];

    // Decode 4 digits
    for (int x = 0; x < 4 && rowOffset < end; x++) {
      // Both halves use L_PATTERNS.
      int bestMatch = RowUtils.decodeDigit(row, counters, rowOffset, RowUtils.L_PATTERNS);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_8;
  }
}
