package unnamed;

/**
 * Process-wide bookmark store and favicon cache.
 */
public final class BookmarkManager {
    public static BookmarkDatabase bookmarkDatabase;
    public static IconCache iconCache;

    private BookmarkManager() {}

    /**
     * Adds a bookmark (or a folder) under parentId at position (-1 appends); returns its id, or -1
     * when the store is not open.
     */
    public static int addBookmark(String url, String title, String icon, int parentId, int position, boolean isPush,
            boolean isFolder) {
        BookmarkDatabase database = bookmarkDatabase;
        if (database == null) {
            return -1;
        }
        return (int) database.addBookmark(url, title, icon, parentId, position, isPush, isFolder);
    }
}
