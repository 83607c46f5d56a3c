package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for the Finder Patterns within an image.
 */
public final class FinderPatternDetector {
    public final BitMatrix image;
    public final List<FinderResult> candidates;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float expectedModuleSize;
    public final int[] stateCount;
    public final FoundCallback resultCallback;

    public FinderPatternDetector(BitMatrix image, int left, int top, int w, int h, float expectedModuleSize, FoundCallback resultCallback) {
        this.image = image;
        this.candidates = new ArrayList<>(5);

        this.startX = left;
        this.startY = top;
        this.width = w;
        this.height = h;
        this.expectedModuleSize = expectedModuleSize;
        this.stateCount = new int[3];
        this.resultCallback = resultCallback;
    }

    /**
     * Center of the middle run: end minus the last count minus half the middle count. For counts
     * {2, 3, 2} and end 10 this gives 6.5.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[2] - stateCount[1] / 2.0f);
    }

    /**
     * <p>Cross checks a candidate found by a horizontal scan with a vertical scan. If it
     * matches a candidate found before in position and size, the average of both is
     * returned; otherwise it is recorded as a new candidate.</p>
     *
     * @param stateCount counts read from image during horizontal scan
     * @param i          row of potential pattern in image
     * @param j          end column of potential pattern in image
     * @return the averaged pattern, or null
     */
    public final FinderResult handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float newCenterX = centerFromEnd(stateCount, j);
        int centerI = (int) newCenterX;
        // Each vertical run may be at most twice the horizontal middle count, so the scans stop
        // early on oversized runs.
        int maxCount = stateCount[1] * 2;

        float centerJ = Float.NaN;
        // This reuses the detector's own array, so its contents are overwritten on every call.
        int[] triple = this.stateCount;
        int maxI = image.height;

        /* start */
        triple[0] = triple[1] = triple[2] = 0;
        // Scan upward from row i, first over the dark run and then over the light run above it.
        // Reaching row 0 inside the dark run rejects the candidate.
        int i2 = i;
        while (i2 >= 0 && image.get(centerI, i2) && triple[1] <= maxCount) {
            triple[1]++;
            i2--;
        }
        if (i2 < 0 || triple[1] > maxCount) {
            return null;
        }
        while (i2 >= 0 && !image.get(centerI, i2) && triple[0] <= maxCount) {
            triple[0]++;
            i2--;
        }
        if (triple[0] > maxCount) {
            return null;
        }

        /* center */
        i2 = i + 1;
        while (i2 < maxI && image.get(centerI, i2) && triple[1] <= maxCount) {
            triple[1]++;
            i2++;
        }
        // Reaching the bottom edge while still in the dark run rejects the candidate.
        if (i2 == maxI || triple[1] > maxCount) {
            return null;
        }

        /* end */
        while (i2 < maxI && !image.get(centerI, i2) && triple[2] <= maxCount) {
            triple[2]++;
            i2++;
        }
        if (triple[2] > maxCount) {
            return null;
        }

        // The vertical total must differ from the horizontal total by less than 40 percent. With a
        // total of 10, a vertical total of 13 passes and 14 fails.
        if (5 * Math.abs(triple[0] + triple[1] + triple[2] - stateCountTotal) >= 2
                * stateCountTotal) {
            return null;
        }

        if (!isWithinModuleSize(triple)) {
            return null;
        }

        centerJ = centerFromEnd(triple, i2);

        if (Float.isNaN(centerJ)) {
            return null;
        }

        // The estimated module size is the horizontal total divided by three.
        float estNewCount = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;

        for (FinderResult fp : candidates) {
            // A match needs both centers within one module size and the sizes within 1.0 or within
            // the stored size.
            if (Math.abs(centerJ - fp.y) <= estNewCount && Math.abs(newCenterX - fp.x) <= estNewCount
                    && (Math.abs(estNewCount - fp.moduleSize) <= 1.0f
                    || Math.abs(estNewCount - fp.moduleSize) <= fp.moduleSize)) {
                // A match returns the average of both candidates and leaves the candidate list
                // unchanged.
                float i2Norm = (fp.x + newCenterX) / 2.0f;
                float newCenterJ = (fp.y + centerJ) / 2.0f;
                float nextCount = (fp.moduleSize + estNewCount) / 2.0f;
                return new FinderResult(i2Norm, newCenterJ, nextCount);
            }
        }

        // An unmatched candidate is stored and reported to the callback, but the method still
        // returns null. A non-null result therefore only comes from a match.
        FinderResult fp = new FinderResult(newCenterX, centerJ, estNewCount);

        candidates.add(fp);
        FoundCallback fpc = resultCallback;
        if (fpc != null) {
            fpc.onFound(fp);
        }
        return null;
    }

    /**
     * @param stateCount count of black/white/black pixels just read
     * @return true if every count differs from the expected module size by less than half of it
     */
    public final boolean isWithinModuleSize(int[] stateCount) {
        // Each count must lie strictly within half the expected size. With an expected size of 4,
        // counts 3, 4 and 5 pass, while 2 and 6 fail.
        final float mean = expectedModuleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(expectedModuleSize - stateCount[i]) >= mean) {
                return false;
            }
        }
        return true;
    }
}
