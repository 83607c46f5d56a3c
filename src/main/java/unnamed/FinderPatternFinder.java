package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * <p>This class attempts to find finder patterns in a QR Code. Finder patterns are the square
 * markers at three corners of a QR Code.</p>
 */
public class FinderPatternFinder {
  public final BinaryImage image;
  public final List<CenterCandidate> possibleCenters;
  /**
   * Shared scratch buffer. clearCounts() zeroes it in place and every cross check refills it, so
   * its contents hold only until the next cross check.
   */
  public final int[] stateCount;
  public final FoundCallback callback;
  public boolean detected;

  public FinderPatternFinder(BinaryImage image, FoundCallback callback) {
    this.image = image;
    this.possibleCenters = new ArrayList<>();
    this.stateCount = new int[5];
    this.callback = callback;
  }

  /**
   * Given a count of black/white/black/white/black pixels ending at {@code end}, returns the
   * center of the middle black section.
   */
  public static float centerFromEnd(int[] stateCount, int end) {
    // In the cross checks, end is the first pixel past the last black run. For counts 1/1/3/1/1
    // and end 10 this gives 10 - 1 - 1 - 3/2 = 6.5, the midpoint of the middle run.
    return (float) (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
  }

  /**
   * @param stateCount count of black/white/black/white/black pixels just read
   * @return true iff the proportions of the counts is close enough to the 1/1/3/1/1 ratios
   *         used by finder patterns to be considered a match
   */
  public static boolean isPattern(int[] stateCount) {
    int totalModuleSize = 0;
    for (int i = 0; i < 5; i++) {
      int count = stateCount[i];
      // Any empty run means the five-run sequence is incomplete.
      if (count == 0) {
        return false;
      }
      totalModuleSize += count;
    }
    // Below 7 pixels, a module would be under one pixel wide.
    if (totalModuleSize < 7) {
      return false;
    }
    // A pattern spans 7 modules. For counts 2/2/6/2/2 the module is 14/7 = 2 pixels, so each outer
    // run must lie strictly between 1 and 3 and the middle run strictly between 3 and 9.
    float moduleSize = totalModuleSize / 7.0f;
    float maxVariance = moduleSize / 2.0f;
    // Allow less than 50% variance from 1-1-3-1-1 proportions
    return Math.abs(moduleSize - stateCount[0]) < maxVariance &&
        Math.abs(moduleSize - stateCount[1]) < maxVariance &&
        Math.abs(3.0f * moduleSize - stateCount[2]) < 3.0f * maxVariance &&
        Math.abs(moduleSize - stateCount[3]) < maxVariance &&
        Math.abs(moduleSize - stateCount[4]) < maxVariance;
  }

  /**
   * This is called when a horizontal scan finds a possible finder pattern. It cross checks
   * with a vertical scan and then a horizontal one, and if {@code pureBarcode} is set also
   * with a diagonal scan. A confirmed center is merged into a nearby candidate with about the
   * same module size, or else added as a new candidate.
   *
   * @param stateCount reading state module counts from horizontal scan
   * @param j row where finder pattern may be found
   * @param i end of possible finder pattern in row
   * @param pureBarcode whether to also cross check diagonally
   * @return true if the possible center was confirmed
   */
  public final boolean handlePossibleCenter(int[] stateCount, int j, int i, boolean pureBarcode) {
    // Here j is a row and i a column, so centerJ is an x coordinate and centerI a y coordinate.
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
    float centerJ = centerFromEnd(stateCount, i);
    // The width of the horizontal middle run caps every run in the later scans.
    float centerI = crossCheckVertical(j, (int) centerJ, stateCount[2], stateCountTotal);
    if (!Float.isNaN(centerI)) {
      // Re-cross check
      centerJ = crossCheckHorizontal((int) centerJ, (int) centerI, stateCount[2], stateCountTotal);
      if (!Float.isNaN(centerJ) &&
          (!pureBarcode || crossCheckDiagonal((int) centerI, (int) centerJ, stateCount[2], stateCountTotal))) {
        // The whole pattern is seven modules wide.
        float estimatedModuleSize = stateCountTotal / 7.0f;
        boolean found = false;

        int index = 0;
        // Only the first matching candidate absorbs the new center.
        for (int max = this.possibleCenters.size(); index < max; index++) {
          CenterCandidate center = this.possibleCenters.get(index);
          // Look for about the same center and module size:
          if (Math.abs(centerI - center.y) <= estimatedModuleSize
              && Math.abs(centerJ - center.x) <= estimatedModuleSize) {
            float moduleSizeDiff = Math.abs(estimatedModuleSize - center.estimatedModuleSize);
            // Sizes within one pixel always match. Otherwise the difference may be up to the
            // existing size, so a new size up to twice the old one still merges.
            if (moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.estimatedModuleSize) {
              // Average the new estimate into the existing center, weighted by its count
              int combinedCount = center.count + 1;
              // This is a weighted running mean. A candidate at x 10 with count 2 and a new x of
              // 13 gives (2*10 + 13)/3 = 11.
              float combinedX = (center.count * center.x + centerJ) / combinedCount;
              float combinedY = (center.count * center.y + centerI) / combinedCount;
              float combinedModuleSize =
                  (center.count * center.estimatedModuleSize + estimatedModuleSize) / combinedCount;
              // Candidates are replaced with a new object, not mutated.
              this.possibleCenters.set(index,
                  new CenterCandidate(combinedX, combinedY, combinedModuleSize, combinedCount));
              found = true;
              break;
            }
          }
        }
        if (!found) {
          CenterCandidate point = new CenterCandidate(centerJ, centerI, estimatedModuleSize, 1);
          this.possibleCenters.add(point);
          // The callback fires only for new candidates, never for merges. A null callback is
          // allowed.
          if (this.callback != null) {
            this.callback.onFound(point);
          }
        }
        // Returns true for merged centers as well as new ones.
        return true;
      }
    }
    return false;
  }

  public final int[] clearCounts() {
    this.stateCount[0] = 0;
    this.stateCount[1] = 0;
    this.stateCount[2] = 0;
    this.stateCount[3] = 0;
    this.stateCount[4] = 0;
    return this.stateCount;
  }

  public final boolean hasConsistentModules() {
    int size = 0;
    float totalModuleSize = 0.0f;
    for (CenterCandidate center : this.possibleCenters) {
      // Candidates seen only once are left out of both the count and the summed size.
      if (center.count < 2) {
        continue;
      }
      size++;
      totalModuleSize += center.estimatedModuleSize;
    }
    // With fewer than three repeated candidates the result is always false.
    if (size < 3) {
      return false;
    }
    float average = totalModuleSize / this.possibleCenters.size();
    float totalDeviation = 0.0f;
    for (CenterCandidate center : this.possibleCenters) {
      totalDeviation += Math.abs(center.estimatedModuleSize - average);
    }
    // Accepts when the summed absolute deviation is at most 5% of the summed size of the repeated
    // candidates.
    return totalDeviation <= 0.05f * totalModuleSize;
  }

  /**
   * <p>After a horizontal scan finds a potential finder pattern, this method
   * "cross-checks" by scanning down vertically through the center of the possible
   * finder pattern to see if the same proportion is detected.</p>
   *
   * @param startI row where a finder pattern was detected
   * @param centerJ center of the section that appears to cross a finder pattern
   * @param maxCount maximum reasonable number of modules that should be
   * observed in any reading state, based on the results of the horizontal scan
   * @param originalStateCountTotal The original state count total.
   * @return vertical center of finder pattern, or {@link Float#NaN} if not found
   */
  private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
    BinaryImage image = this.image;
    int maxI = image.height;
    // Reuses the shared buffer and overwrites whatever was last read from it.
    int[] stateCount = clearCounts();

    // Start counting up from center
    int i = startI;
    // image.get takes (x, y), so centerJ stays fixed as the column while i walks up the rows.
    while (i >= 0 && image.get(centerJ, i)) {
      stateCount[2]++;
      i--;
    }
    // Reaching the top edge inside the middle run rejects the candidate.
    if (i < 0) {
      return Float.NaN;
    }
    while (i >= 0 && !image.get(centerJ, i) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      i--;
    }
    if (i < 0 || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (i >= 0 && image.get(centerJ, i) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      i--;
    }
    // The outer run may end at the image edge; only its length is checked.
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }

    // Now also count down from center
    i = startI + 1;
    while (i < maxI && image.get(centerJ, i)) {
      stateCount[2]++;
      i++;
    }
    if (i == maxI) {
      return Float.NaN;
    }
    while (i < maxI && !image.get(centerJ, i) && stateCount[3] < maxCount) {
      stateCount[3]++;
      i++;
    }
    if (i == maxI || stateCount[3] >= maxCount) {
      return Float.NaN;
    }
    while (i < maxI && image.get(centerJ, i) && stateCount[4] < maxCount) {
      stateCount[4]++;
      i++;
    }
    if (stateCount[4] >= maxCount) {
      return Float.NaN;
    }

    // The vertical total must be within 40% of the original total
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
    // Allows less than 40% difference. For an original total of 70, the difference must be below
    // 28.
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
      return Float.NaN;
    }
    // Here i is the first pixel past the bottom run, as centerFromEnd expects.
    return isPattern(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
  }

  /**
   * <p>Like {@link #crossCheckVertical(int, int, int, int)}, and in fact is basically identical,
   * except it reads horizontally instead of vertically. This is used to cross-cross
   * check a vertical cross check and locate the real center of the finder pattern.</p>
   */
  private float crossCheckHorizontal(int startJ, int centerI, int maxCount, int originalStateCountTotal) {
    BinaryImage image = this.image;
    int maxJ = image.width;
    int[] stateCount = clearCounts();

    int j = startJ;
    while (j >= 0 && image.get(j, centerI)) {
      stateCount[2]++;
      j--;
    }
    if (j < 0) {
      return Float.NaN;
    }
    while (j >= 0 && !image.get(j, centerI) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      j--;
    }
    if (j < 0 || stateCount[1] > maxCount) {
      return Float.NaN;
    }
    while (j >= 0 && image.get(j, centerI) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      j--;
    }
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }

    // Starts one right of startJ because the leftward pass already counted it.
    j = startJ + 1;
    while (j < maxJ && image.get(j, centerI)) {
      stateCount[2]++;
      j++;
    }
    if (j == maxJ) {
      return Float.NaN;
    }
    while (j < maxJ && !image.get(j, centerI) && stateCount[3] < maxCount) {
      stateCount[3]++;
      j++;
    }
    if (j == maxJ || stateCount[3] >= maxCount) {
      return Float.NaN;
    }
    while (j < maxJ && image.get(j, centerI) && stateCount[4] < maxCount) {
      stateCount[4]++;
      j++;
    }
    if (stateCount[4] >= maxCount) {
      return Float.NaN;
    }

    // The horizontal total must be within 20% of the original total
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
    // Allows less than 20% difference. For an original total of 70, the difference must be below
    // 14.
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
      return Float.NaN;
    }
    return isPattern(stateCount) ? centerFromEnd(stateCount, j) : Float.NaN;
  }

  /**
   * Attempts to confirm a potential center using a diagonal scan through the finder pattern.
   * @param i row of the candidate finder pattern's center
   * @param j column of the candidate finder pattern's center
   * @param maxCount The maximum amount of pixels expected to be found in a single section of the diagonal
   * @param originalStateCountTotal The original state count total.
   * @return true if it seems like a real finder pattern
   */
  private boolean crossCheckDiagonal(int i, int j, int maxCount, int originalStateCountTotal) {
    int[] stateCount = clearCounts();

    // Start counting up from center
    int x = 0;
    // x steps up and left along the diagonal from (j, i) while both coordinates stay non-negative.
    while (i >= x && j >= x && this.image.get(j - x, i - x)) {
      stateCount[2]++;
      x++;
    }
    if (i < x || j < x) {
      return false;
    }
    while (i >= x && j >= x && !this.image.get(j - x, i - x) && stateCount[1] <= maxCount) {
      stateCount[1]++;
      x++;
    }
    if (i < x || j < x || stateCount[1] > maxCount) {
      return false;
    }
    while (i >= x && j >= x && this.image.get(j - x, i - x) && stateCount[0] <= maxCount) {
      stateCount[0]++;
      x++;
    }
    if (stateCount[0] > maxCount) {
      return false;
    }

    // Now also count down from center
    x = 1;
    int maxI = this.image.height;
    int maxJ = this.image.width;
    while (i + x < maxI && j + x < maxJ && this.image.get(j + x, i + x)) {
      stateCount[2]++;
      x++;
    }
    if (i + x >= maxI || j + x >= maxJ) {
      return false;
    }
    while (i + x < maxI && j + x < maxJ && !this.image.get(j + x, i + x) && stateCount[3] < maxCount) {
      stateCount[3]++;
      x++;
    }
    if (i + x >= maxI || j + x >= maxJ || stateCount[3] >= maxCount) {
      return false;
    }
    while (i + x < maxI && j + x < maxJ && this.image.get(j + x, i + x) && stateCount[4] < maxCount) {
      stateCount[4]++;
      x++;
    }
    if (stateCount[4] >= maxCount) {
      return false;
    }

    // The diagonal total must be close to the original total.
    int diagonalCount = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
    // This is much looser than the straight scans. For an original total of 70, the diagonal total
    // must differ by less than 140.
    return Math.abs(diagonalCount - originalStateCountTotal) < originalStateCountTotal * 2 &&
        isPattern(stateCount);
  }

  /** Orders candidates whose module size is furthest from the expected one first. */
  static final class DistanceComparator implements Serializable, Comparator {
    public final float expectedModuleSize;

    public DistanceComparator(float expectedModuleSize, SyntheticAccess access) {
      this.expectedModuleSize = expectedModuleSize;
    }

    @Override
    public int compare(Object o1, Object o2) {
      CenterCandidate a = (CenterCandidate) o1;
      CenterCandidate b = (CenterCandidate) o2;
      float dA = Math.abs(b.estimatedModuleSize - this.expectedModuleSize);
      float dB = Math.abs(a.estimatedModuleSize - this.expectedModuleSize);
      // Negative when a is farther from the expected size than b, so the farthest candidate sorts
      // first. Equal distances compare as 0.
      return dA < dB ? -1 : (dA == dB ? 0 : 1);
    }
  }

  /** Orders candidates by count, highest first, then by closeness to the expected module size. */
  static final class CountDistanceComparator implements Serializable, Comparator {
    public final float expectedModuleSize;

    public CountDistanceComparator(float expectedModuleSize, SyntheticAccess access) {
      this.expectedModuleSize = expectedModuleSize;
    }

    @Override
    public int compare(Object o1, Object o2) {
      CenterCandidate a = (CenterCandidate) o1;
      CenterCandidate b = (CenterCandidate) o2;
      if (b.count == a.count) {
        float dA = Math.abs(b.estimatedModuleSize - this.expectedModuleSize);
        float dB = Math.abs(a.estimatedModuleSize - this.expectedModuleSize);
        // When counts are equal, returns negative if a is closer, so the closer candidate sorts
        // first.
        return dA < dB ? 1 : (dA == dB ? 0 : -1);
      } else {
        // The higher count sorts first.
        return b.count - a.count;
      }
    }
  }
}
