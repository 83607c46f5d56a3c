package unnamed;

/**
 * A change of a download: its state, and for progress the bytes so far. downloadId is the id of
 * the download's record (DownloadDao), as a string. The other values of the record travel with it
 * for listeners that have no record at hand; the start page reads only the five kept here.
 */
public class DownloadEvent {
    public final TaskStatus state;
    public final String downloadId;
    public final int progress;
    public final long currentSize;
    public final long totalSize;

    public DownloadEvent(TaskStatus state, String downloadId, int progress, long currentSize, long totalSize,
            String error, String filename, String path, String url, String userAgent, String mimeType,
            String cookie, String referrer, String etag, boolean isPrivate) {
        this.state = state;
        this.downloadId = downloadId;
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
