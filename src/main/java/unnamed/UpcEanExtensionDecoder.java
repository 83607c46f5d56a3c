/*
 * Decodes a two-digit UPC/EAN extension from one barcode row. It finds the start guard at or after
 * rowOffset and first hands the row to StandardRowDecoder. Only if that throws RetryException does
 * it decode two digits itself and check their parity bits against the number modulo 4. The result
 * carries the digits, two points, the UPC_EAN_EXTENSION format and the value as ISSUE_NUMBER
 * metadata. The scratch buffers belong to the instance and are reused by each call, so one decoder
 * must not decode on two threads at once.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionDecoder {

  /**
   * Relative widths of the start guard passed to findGuardPattern.
   */
  public static final int[] EXTENSION_START_PATTERN = {
      1, 1, 2,
  };

  public final ScratchBuffers scratchBuffers = new ScratchBuffers();

  public final StandardRowDecoder rowDecoder = new StandardRowDecoder();

  public Result decodeRow(int rowNumber, BitArray row, int rowOffset) throws FormatException {

    int[] extensionStartRange = RowUtils.findGuardPattern(row, rowOffset, false, EXTENSION_START_PATTERN);
    try {
      return rowDecoder.decodeRow(rowNumber, row, extensionStartRange);
    } catch (RetryException re) {
      // continue
    }

    // The builder and the four counters persist between calls, so they are reset before each
    // manual decode.
    ScratchBuffers scratch = scratchBuffers;
    // Reset the scratch buffers
    scratch.stringBuilder.setLength(0);
    int[] counters = scratch.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;

    int width = row.size;
    int rowOffset2 = extensionStartRange[1];
    int checkParity = 0;

    // The loop stops early once the offset passes the row width, and the length check below then
    // rejects the row.
    for (int x = 0; x < 2 && rowOffset2 < width; x++) {
      int bestMatch = RowUtils.decodeDigit(row, counters, rowOffset2, RowUtils.DIGIT_PATTERNS);
      // Matches 10 to 19 yield the same digit as 0 to 9; the extra range only marks the parity bit
      // set below.
      scratch.stringBuilder.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        // Advances past the digit by summing its four counted widths.
        rowOffset2 += counter;
      }
      if (bestMatch >= 10) {
        // Parses as 1 << (1 - x): the first digit sets value 2 and the second sets value 1.
        checkParity |= 1 << 1 - x;
      }
      // After the first digit, skips the following gap to the next set bit, where the second digit
      // starts.
      if (x != 1) {
        // Read off separator if not last
        rowOffset2 = row.getNextSet(row.getNextUnset(rowOffset2));
      }
    }

    // For example, digits "25" give 25 % 4 = 1, so the row is accepted only when just the second
    // digit matched at 10 or above.
    if (scratch.stringBuilder.length() != 2 || Integer.parseInt(scratch.stringBuilder.toString()) % 4 != checkParity) {
      throw FormatException.INSTANCE;
    }

    String s = scratch.stringBuilder.toString();
    // After the check above, s always has two characters, so the map is created and stores the
    // value as an Integer; "05" becomes 5.
    Map<ResultMetadataType, Object> extensionData = s.length() != 2
        ? null : new EnumMap<>(ResultMetadataType.class);

    if (extensionData != null) {
      extensionData.put(ResultMetadataType.ISSUE_NUMBER,
          Integer.valueOf(s));
    }

    // The first point is the midpoint of the start guard, and the second is the offset reached
    // after the second digit.
    Result extensionResult = new Result(s, null, new Point2[]{
        new Point2((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, (float) rowNumber),
        new Point2(rowOffset2, (float) rowNumber),
    }, BarcodeFormat.UPC_EAN_EXTENSION);
    if (extensionData != null) {
      extensionResult.putMetadata(extensionData);
    }
    return extensionResult;
  }

}
