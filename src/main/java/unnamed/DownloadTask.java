package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Fetches entry.request.uri into entry.request.destinationUri's file. A download that already has
 * bytes (entry.start) asks only for the rest, and starts over when the server sends it all again.
 */
public class DownloadTask implements Runnable {

    public interface Listener {
        void onDownloadStarted(DownloadEntry entry, long currentSize, long totalSize, String etag);

        void onDownloadProgress(DownloadEntry entry, long currentSize, long totalSize);

        void onDownloadFailed(DownloadEntry entry, long currentSize, long totalSize, Throwable e);

        void onDownloadCompleted(DownloadEntry entry, long currentSize, long totalSize);
    }

    public final DownloadEntry entry;
    public final Listener listener;
    /** Least time in ms between two progress reports. */
    public final int progressInterval;

    public DownloadTask(Context context, DownloadEntry entry, Listener listener, int progressInterval) {
        this.entry = entry;
        this.listener = listener;
        this.progressInterval = progressInterval;
    }

    @Override
    public void run() {
        if (entry.paused) {
            return;
        }
        File file = new File(entry.request.destinationUri.getPath());
        long current = entry.start > 0 && file.exists() ? file.length() : 0;
        long total = entry.size;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(entry.request.uri.toString()).openConnection();
            for (Map.Entry<String, String> header : entry.request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (current > 0) {
                connection.setRequestProperty("Range", "bytes=" + current + "-");
                if (entry.etag != null) {
                    connection.setRequestProperty("If-Range", entry.etag);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + entry.request.uri);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                current = 0;
            }
            long length = connection.getContentLengthLong();
            total = length < 0 ? -1 : current + length;
            String etag = connection.getHeaderField("ETag");
            entry.start = current;
            entry.size = total;
            entry.etag = etag;
            listener.onDownloadStarted(entry, current, total, etag);

            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            byte[] buffer = new byte[8192];
            long lastReport = System.currentTimeMillis();
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (entry.paused) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    entry.start = current;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= progressInterval) {
                        lastReport = now;
                        listener.onDownloadProgress(entry, current, total);
                    }
                }
            }
            if (entry.paused) {
                return;
            }
            if (total < 0) {
                total = current;
                entry.size = total;
            }
            listener.onDownloadCompleted(entry, current, total);
        } catch (Exception e) {
            if (!entry.paused) {
                listener.onDownloadFailed(entry, current, total, e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
