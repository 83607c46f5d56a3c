/*
 * Streams data from a URI into an extractor until the extractor returns a result other than 0 or
 * 1, or loading is cancelled. Each pass opens the source at the saved read position, reads through
 * an ExtractionInput and closes the source, so a later call to load resumes where the last one
 * stopped. cancelled may be set from another thread; needsInit makes the extractor's init run only
 * on the first load.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class UriExtractorLoader {
    public final Uri uri;
    public final UriByteSource dataSource;
    public final StreamExtractor extractor;
    public final LoadProgressListener progressListener;
    public final int bufferSize;
    public final ReadPosition positionHolder;
    /**
     * Volatile, so a cancel from another thread is seen by both read loops.
     */
    public volatile boolean cancelled;
    public boolean needsInit;

    /**
     * @param uri      URI source for extractor
     * @param dataSource
     * @param extractor
     * @param listener
     * @param bufferSize
     * @param position
     */
    public UriExtractorLoader(Uri uri, UriByteSource dataSource, StreamExtractor extractor, LoadProgressListener listener, int bufferSize, long position) {
        if (uri == null) {
            throw new NullPointerException();
        }
        this.uri = uri;

        if (dataSource == null) {
            throw new NullPointerException();
        }
        this.dataSource = dataSource;

        if (extractor == null) {
            throw new NullPointerException();
        }
        this.extractor = extractor;

        if (listener == null) {
            throw new NullPointerException();
        }
        this.progressListener = listener;
        this.bufferSize = bufferSize;
        this.positionHolder = new ReadPosition();
        this.positionHolder.position = position;
        this.needsInit = true;
    }

    public final void load() throws IOException, InterruptedException {
        int result = 0;
        if (this.needsInit) {
            this.extractor.init();
            this.needsInit = false;
        }
        while (result == 0 && !this.cancelled) {
            ExtractionInput extractionInput = null;
            try {
                long position = this.positionHolder.position;
                long length = this.dataSource.open(new UriByteRange(this.uri, position, -1L, null));
                // A known remaining length becomes an absolute end, e.g. position 1000 with 500
                // bytes left gives 1500; -1 stays as unknown.
                if (length != -1) {
                    length += position;
                }
                extractionInput = new ExtractionInput(this.dataSource, position, length);
                while (result == 0 && !this.cancelled) {
                    // Progress is reported as the buffer size before each read, not as the bytes
                    // actually read.
                    this.progressListener.onProgress(this.bufferSize);
                    result = this.extractor.read(extractionInput, this.positionHolder);
                }
            } finally {
                // Result 1 is reset to 0, so the outer loop reopens the source at whatever
                // position positionHolder then holds, which read may have changed. Any other
                // result, or an exception, saves the input's current position so the next open
                // resumes there.
                if (result == 1) {
                    result = 0;
                } else if (extractionInput != null) {
                    this.positionHolder.position = extractionInput.position;
                }
                // The source is closed on every pass, even when open or read threw.
                this.dataSource.close();
            }
        }
    }
}
