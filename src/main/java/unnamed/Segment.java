/*
 * Holds a horizontal span with a row band and value, from which an index is derived; index stays
 * -1 until updateIndex runs.
 */
package unnamed;

public final class Segment {

    public final int startX;
    public final int endX;
    public final int rowBand;
    public final int value;
    public int index = -1;

    public Segment(int startX, int endX, int rowBand, int value) {
        this.startX = startX;
        this.endX = endX;
        this.rowBand = rowBand;
        this.value = value;
    }

    /**
     * With index 8, (8 % 3) * 3 = 6, so a segment with rowBand 6 matches; before updateIndex it
     * never matches.
     */
    public boolean isMatching() {
        if (index != -1) {
            if (rowBand == (index % 3) * 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Integer division on both terms: value 65, rowBand 6 gives (65/30)*3 + 6/3 = 6 + 2 = 8.
     */
    public void updateIndex()
    {
        int valueGroup = (value / 30) * 3;
        int pos = rowBand / 3;
        this.index = valueGroup + pos;
    }

    public String toString() {
        return index + "|" + value;
    }
}
