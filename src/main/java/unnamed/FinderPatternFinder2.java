/*
 * Searches a BitMatrix for a pattern of pixel runs near an expected centre and estimates its
 * module size. estimateModuleSize measures the line between two points in both directions through
 * estimateDistance, which joins two scanLine walks. findFinderPattern scans a clamped window row
 * by row, feeding run counts to a FinderPatternDetector built with resultCallback, and returns the
 * first accepted centre or else the detector's first stored candidate.
 */
package unnamed;

public class FinderPatternFinder2 {
    public final BitMatrix image;
    /**
     * Handed to the detector built in each findFinderPattern call, so it must be set before that
     * call to take effect.
     */
    public FoundCallback resultCallback;

    public FinderPatternFinder2(BitMatrix image) {
        this.image = image;
    }

    // Sums the black-white-black run towards (toX, toY) and the mirrored run away from it, clamped to the image.
    public final float estimateDistance(int fromX, int fromY, int toX, int toY) {
        float result = this.scanLine(fromX, fromY, toX, toY);
        int otherToX = fromX - (toX - fromX);
        float scaleX;
        if (otherToX < 0) {
            // Example: fromX 10 and toX 30 give otherToX -10, so scaleX = 10 / 20 = 0.5 and the
            // mirrored walk is halved to stop at column 0.
            scaleX = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= this.image.width) {
            scaleX = (float) (this.image.width - 1 - fromX) / (otherToX - fromX);
            otherToX = this.image.width - 1;
        } else {
            scaleX = 1.0f;
        }
        // The y offset is shrunk by the same factor so the mirrored point stays on the original
        // line; a y clamp below likewise shrinks the x offset.
        int otherToY = (int) (fromY - (toY - fromY) * scaleX);
        float scaleY;
        if (otherToY < 0) {
            scaleY = (float) fromY / (fromY - otherToY);
            otherToY = 0;
        } else if (otherToY >= this.image.height) {
            scaleY = (float) (this.image.height - 1 - fromY) / (otherToY - fromY);
            otherToY = this.image.height - 1;
        } else {
            scaleY = 1.0f;
        }
        otherToX = (int) ((otherToX - fromX) * scaleY + fromX);
        // One is subtracted because both walks start on the same pixel; a NaN from either walk
        // makes the sum NaN.
        return this.scanLine(fromX, fromY, otherToX, otherToY) + result - 1.0f;
    }

    public final float estimateModuleSize(Point2 first, Point2 second) {
        float forward = this.estimateDistance((int) first.x, (int) first.y, (int) second.x, (int) second.y);
        float backward = this.estimateDistance((int) second.x, (int) second.y, (int) first.x, (int) first.y);
        // Each distance spans the 7-module pattern, so two results average as their sum over 14;
        // if one is NaN the other alone is divided by 7, and two NaNs give NaN.
        return Float.isNaN(forward) ? backward / 7.0F : (Float.isNaN(backward) ? forward / 7.0F : (forward + backward) / 14.0F);
    }

    public final FinderResult findFinderPattern(float moduleSize, int centerX, int centerY, float allowanceFactor) throws FormatException {
        // Example: moduleSize 4 and factor 5 give allowance 20, so centre x 10 yields a window
        // from column 0 to 30, width 30.
        final int allowance = (int) (allowanceFactor * moduleSize);
        final int regionLeft = Math.max(0, centerX - allowance);
        final int regionWidth = Math.min(this.image.width - 1, centerX + allowance) - regionLeft;
        // A window narrower or shorter than three modules is rejected with FormatException before
        // any scanning.
        if (regionWidth < 3.0f * moduleSize) {
            throw FormatException.INSTANCE;
        }
        final int regionTop = Math.max(0, centerY - allowance);
        final int regionHeight = Math.min(this.image.height - 1, centerY + allowance) - regionTop;
        if (regionHeight < 3.0f * moduleSize) {
            throw FormatException.INSTANCE;
        }
        final FinderPatternDetector finderPatternFinderDetector = new FinderPatternDetector(this.image,
                regionLeft,
                regionTop,
                regionWidth, regionHeight,
                moduleSize,
                this.resultCallback);
        final int startX = finderPatternFinderDetector.startX;
        final int height = finderPatternFinderDetector.height;
        final int maxX = finderPatternFinderDetector.width + startX;
        final int startY = finderPatternFinderDetector.startY;
        final int middleY = startY + height / 2;
        final int[] stateCount = new int[3];
        for (int i = 0; i < height; ++i) {
            // Search rows outwards from the middle, alternating below and above
            final int y = middleY + (((i & 0x1) == 0x0) ? ((i + 1) / 2) : (-((i + 1) / 2)));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x;
            // Leading unset pixels are skipped, so counting starts at the row's first set pixel.
            for (x = startX; x < maxX && !finderPatternFinderDetector.image.get(x, y); ++x) {
            }
            int state = 0;
            while (x < maxX) {
                // stateCount[1] counts a run of set pixels and stateCount[2] the unset run after
                // it, while stateCount[0] holds the unset run before.
                if (finderPatternFinderDetector.image.get(x, y)) {
                    if (state == 1) {
                        ++stateCount[1];
                    } else if (state == 2) {
                        // A set pixel after the trailing unset run closes a triple, which is
                        // tested and then shifted left so the new set run can be counted.
                        if (finderPatternFinderDetector.isWithinModuleSize(stateCount)) {
                            final FinderResult handlePossibleCenter = finderPatternFinderDetector
                                    .handlePossibleCenter(stateCount, y, x);
                            if (handlePossibleCenter != null) {
                                return handlePossibleCenter;
                            }
                        }
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        state = 1;
                    } else {
                        ++state;
                        ++stateCount[state];
                    }
                } else {
                    if (state == 1) {
                        ++state;
                    }
                    ++stateCount[state];
                }
                ++x;
            }
            // A triple still open at the window's right edge is tested with maxX as its end
            // column.
            if (finderPatternFinderDetector.isWithinModuleSize(stateCount)) {
                final FinderResult handlePossibleCenter2 = finderPatternFinderDetector.handlePossibleCenter(stateCount, y, maxX);
                if (handlePossibleCenter2 != null) {
                    return handlePossibleCenter2;
                }
            }
        }
        // When no row returned early, the detector's first stored candidate is used, and an empty
        // list fails.
        if (finderPatternFinderDetector.candidates.isEmpty()) {
            throw FormatException.INSTANCE;
        }
        return finderPatternFinderDetector.candidates.get(0);
    }

    // Bresenham walk measuring the length of a black-white-black run.
    public final float scanLine(int fromX, int fromY, int toX, int toY) {
        // Steep lines are walked with axes swapped so x is always the major axis; realX and realY
        // swap back for pixel reads.
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        final int dx = Math.abs(toX - fromX);
        final int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        final int xStep = (fromX < toX) ? 1 : -1;
        final int yStep = (fromY < toY) ? 1 : -1;
        int state = 0;
        final int xLimit = toX + xStep;
        for (int x = fromX, y = fromY; x != xLimit; x += xStep) {
            final int realX = steep ? y : x;
            final int realY = steep ? x : y;
            // Starting on set pixels, the walk passes a set run, an unset run and a set run, and
            // returns the distance at the first unset pixel after them.
            if ((state == 1) == this.image.get(realX, realY)) {
                if (state == 2) {
                    return JsonUtils.distance(x, y, fromX, fromY);
                }
                ++state;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // Ending inside the final set run counts the whole line up to xLimit; ending any earlier
        // gives NaN.
        return (state == 2) ? JsonUtils.distance(xLimit, toY, fromX, fromY) : Float.NaN;
    }
}
