package unnamed;

import com.fenvoro.puffindownloadmanager.PuffinDownloadRequest;

/**
 * One download known to PuffinDownloadService: its row id, its request and how far it got
 * (start = bytes already in the file, size = total, -1 while unknown).
 */
public class DownloadEntry {
    public final long id;
    public final PuffinDownloadRequest request;
    public long startTime = System.currentTimeMillis();
    public volatile boolean paused;
    public long start;
    public long size = -1;
    public String etag;

    public DownloadEntry(long id, PuffinDownloadRequest request) {
        this.id = id;
        this.request = request;
    }

    /** The running task stops at its next read and reports nothing; the file keeps what it got. */
    public void pause() {
        paused = true;
    }
}
