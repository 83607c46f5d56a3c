package unnamed;

public interface SizeTable {
    /**
     * Looks up the Size at a position; sizesCount() gives the entry count.
     */
    Size getSize(int position);

    int sizesCount();
}
