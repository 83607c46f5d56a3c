package unnamed;

public interface SizeTable {
    /**
     * Looks up the SizeEntry at a position; sizesCount() gives the entry count.
     */
    SizeEntry getSize(int position);

    int sizesCount();
}
