/*
 * Decodes a Codabar symbol from one row of pixels. decodeRow records alternating white and black
 * run lengths via addCounter, tries each black run as a start/stop character using
 * findCharacterIndex, then reads characters every eight runs up to the next start/stop one. Every
 * run is then checked against width ranges built from the decoded patterns before indexes become
 * letters. counters, counterLength and decodedText are fields reset and reused by each call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * 卡特巴尔一维码解码器。
 */
public final class CodabarReader extends OneDReader {

  private static final float MAX_ACCEPTABLE = 2.0F;

  private static final float PADDING = 1.5F;

  /**
   * Position i is the letter whose pattern is CHARACTER_ENCODINGS[i]; the last four are the
   * start/stop characters.
   */
  public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

  public static final int[] CHARACTER_ENCODINGS = {
    0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048,
    0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E,
  };
  // These represent the encodings of characters, as patterns of wide and narrow bars.
  // The 7 least-significant bits of each int correspond to the pattern of wides and narrows.

  public static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};

  public static boolean arrayContains(char[] array, char key) {
    if (array != null) {
      for (char c : array) {
        if (c == key) {
          return true;
        }
      }
    }
    return false;
  }

  public final StringBuilder decodedText = new StringBuilder(20);
  /**
   * White runs sit at even indexes and black runs at odd ones; index 0 is always a zero-length
   * white run because counting starts at the first black pixel.
   */
  public int[] counters = new int[80];
  public int counterLength = 0;

  /**
   * Doubles the array once it is full; filling slot 80 copies into 160 slots.
   */
  public final void addCounter(int e) {
    counters[counterLength] = e;
    counterLength++;
    if (counterLength >= counters.length) {
      int[] temp = new int[counterLength << 1];
      System.arraycopy(counters, 0, temp, 0, counterLength);
      counters = temp;
    }
  }

  /**
   * Returns the ALPHABET index matching the wide/narrow pattern of the seven runs from
   * counterPosition, or -1; the gap run right after them must also exist.
   */
  public final int findCharacterIndex(int counterPosition) {
    int end = counterPosition + 7;
    if (end >= counterLength) {
      return -1;
    }
    int[] theCounters = counters;

    //第1、3、5、7...计数器内最大和最小长度的中间值
    int evenMax;
    {
      // Runs at even offsets share one threshold, the midpoint of their shortest and longest; e.g.
      // 2, 2, 6, 2 give 4, so only the 6 is wide. If all are equal, none exceeds it.
      int minCounter = Integer.MAX_VALUE;
      int maxCounter = 0;
      for (int i = counterPosition; i < end; i += 2) {
        int counter = theCounters[i];
        if (counter < minCounter) {
          minCounter = counter;
        }
        if (counter > maxCounter) {
          maxCounter = counter;
        }
      }
      evenMax = (minCounter + maxCounter) / 2;
    }

    //2、4、6、8...
    int oddMax;
    {
      int minCounter = Integer.MAX_VALUE;
      int maxCounter = 0;
      for (int i = counterPosition + 1; i < end; i += 2) {
        int counter = theCounters[i];
        if (counter < minCounter) {
          minCounter = counter;
        }
        if (counter > maxCounter) {
          maxCounter = counter;
        }
      }
      oddMax = (minCounter + maxCounter) / 2;
    }

    //0000000(7位)
    int pattern = 0;
    for (int i = 0; i < 7; i++) {
      int min;
      if ((i & 1) == 0) {
        min = evenMax;
      } else {
        min = oddMax;
      }
      pattern <<= 1;
      if (theCounters[counterPosition + i] > min) {
        pattern |= 1;
      }
    }

    for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
      if (CHARACTER_ENCODINGS[i] == pattern) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws FormatException {

    Arrays.fill(counters, 0);
    counterLength = 0;

    int start = row.getNextSet(0);
    int end = row.size;

    if (start >= end) {
      throw FormatException.INSTANCE;
    }

    // The first pixel seen is black, so the first comparison records a zero white run and every
    // black run lands at an odd index.
    boolean isWhite = true;
    int count = 0;

    while (start < end) {
      if (row.get(start) ^ isWhite) { // same color as the current run
        count++;
      } else { // color changed: record the run
        addCounter(count);
        isWhite = !isWhite;
        count = 1;
      }
      start++;
    }
    addCounter(count);
    for (int i = 1; i < counterLength; i += 2){
      int charOffset = findCharacterIndex(i);
      if (charOffset != -1) {
        char currentChar = ALPHABET[charOffset];
        if (arrayContains(START_END_CHARS, currentChar)) {
          // 找到起始字符
          // 验证子范围的大小是否大于其周围的值。

          int patternSize = 0;

          for (int j = i; j < i + 7; j++) {
            patternSize += counters[j];
          }
          // The white gap before the start character must be at least half its width, e.g. 20 for
          // runs summing 40; at i == 1 that gap is the zero run at index 0, so it is exempt.
          if (i == 1 || counters[i - 1] >= patternSize / 2) {
            decodedText.setLength(0);

            int patternStart = i;
            // Each character takes seven runs plus one gap, hence the step of eight. Indexes are
            // stored rather than letters because the width checks look them up in
            // CHARACTER_ENCODINGS; one unreadable character rejects the row.
            do {
              charOffset = findCharacterIndex(patternStart);
              if (charOffset == -1) {
                throw FormatException.INSTANCE;
              }
              decodedText.append((char) charOffset);
              patternStart += 8;
              // decodedText.length()>1：至少2个字符应该在数据中组成一个条形码。
              if (decodedText.length() > 1 &&
                       arrayContains(START_END_CHARS, ALPHABET[charOffset])) {
                break;
              }
            } while (patternStart < counterLength);

            // patternStart-1 is the gap after the last character, and the sum below covers that
            // character's seven runs, i.e. its width.
            int lastPatternSize = counters[patternStart - 1];

            int whiteSpaceAfterEnd = 0;
            for (int j = -8; j < -1; j++) {
              whiteSpaceAfterEnd += counters[patternStart + j];
            }

            // Only when more runs follow must that gap reach half the final character's width.
            if (patternStart < counterLength && lastPatternSize < whiteSpaceAfterEnd / 2) {
              throw FormatException.INSTANCE;
            }

            // Four width classes indexed by kj: bit 0 is the run's offset parity (bar or space),
            // bit 1 whether its pattern bit says wide.
            int[] averages = {0, 0, 0, 0};
            int[] counts = {0, 0, 0, 0};
            int end2 = decodedText.length() - 1;

            // 测量字符对每条条（白色和黑色）的平均宽度
            int codeStart = i;
            for (int k = 0; k <= end2; k++) {
              int charValue = CHARACTER_ENCODINGS[decodedText.charAt(k)];
              for (int j = 6; j >= 0; j--) {
                // 平均计算取决于每个字符条的“多重性”
                int kj = (j & 1) + (charValue & 1) * 2; // 0-3
                averages[kj] += counters[codeStart + j];
                counts[kj]++;
                charValue >>= 1;
              }
              codeStart += 8;
            }

            float[] normalized = new float[4];
            float[] minimums = new float[4];
            // Narrow runs may range from 0 to the midpoint of the narrow and wide averages; wide
            // runs from that midpoint up to (2 × total + PADDING) / count. E.g. averages 2 and 6
            // split at 4; wide runs totalling 30 over 5 allow up to 12.3.
            for (int j = 0; j < 2; j++) {
              minimums[j] = 0.0F;  
              minimums[j + 2] = ((averages[j] / (float) counts[j])
                        + (averages[j + 2] / (float) counts[j + 2])) / 2.0F;
              normalized[j] = minimums[j + 2];
              normalized[j + 2] = (averages[j + 2] * MAX_ACCEPTABLE + PADDING) / (float)  counts[j + 2];
            }

            //现在检查每个字符的每个条是否在可接受的范围内。
            codeStart = i;
            for (int k = 0; k <= end2; k++) {
              int charValue = CHARACTER_ENCODINGS[decodedText.charAt(k)];
              for (int j = 6; j >= 0; j--) {
                int kj = (j & 1) + ((charValue & 1) << 1);
                if (counters[codeStart + j] < minimums[kj]
                    || counters[codeStart + j] > normalized[kj]) {
                  throw FormatException.INSTANCE;
                }
                charValue >>= 1;
              }
              codeStart += 8;
            }

            // 把字符索引换成字母表中的字符
            for (int k = 0; k < decodedText.length(); k++) {
              decodedText.setCharAt(k, ALPHABET[decodedText.charAt(k)]);
            }

            // 首尾字符必须是起止字符
            if (!arrayContains(START_END_CHARS, decodedText.charAt(0))) {
              throw FormatException.INSTANCE;
            }

            char lastChar = decodedText.charAt(decodedText.length() - 1);

            // The read loop can stop at the row end without meeting a stop character; that case
            // fails here.
            if (!arrayContains(START_END_CHARS, lastChar)) {
              throw FormatException.INSTANCE;
            }

            // Requires at least four characters: a start, a stop and two or more between them.
            if (decodedText.length() <= 3) {
              throw FormatException.INSTANCE;
            }

            // Only the presence of the hint key matters, not its value; without it the start and
            // stop letters are removed.
            if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
              decodedText.deleteCharAt(decodedText.length() - 1);
              decodedText.deleteCharAt(0);
            }

            // Both offsets are columns in the row. right excludes the trailing space.
            int runningCount = row.getNextSet(0);
            for (int k = 0; k < i; k++) {
              runningCount += counters[k];
            }
            float left = runningCount;
            for (int k = i; k < patternStart - 1; k++) {
              runningCount += counters[k];
            }
            float right = runningCount;

            String resultString = decodedText.toString();
            Point2[] resultPoints = new Point2[]{
                new Point2(left, (float) rowNumber),
                new Point2(right, (float) rowNumber)
          };
          return new Result(
                    resultString,
                    null, // no natural byte representation for these barcodes
                    resultPoints,
                    BarcodeFormat.CODABAR);
          }
        }
      }
    }
    throw FormatException.INSTANCE;
  }

}
