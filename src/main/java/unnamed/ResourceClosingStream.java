/*
 * Source wrapper tied to a disk snapshot: closing it closes each source held by the snapshot
 * through IoUtils.closeQuietly, then closes the wrapped source.
 */
package unnamed;

public class ResourceClosingStream extends SourceWrapper {
    public final DiskStore.Snapshot streamResources;

    public ResourceClosingStream(ResponseCache.CachedBody cachedBody, ReadableSource source, DiskStore.Snapshot snapshot) {
        super(source);
        this.streamResources = snapshot;
    }

    @Override
    public void close() {
        ReadableSource[] sources = this.streamResources.sources;
        int length = sources.length;
        int i = 0;
        while (i < length) {
            IoUtils.closeQuietly(sources[i++]);
        }
        // The delegate is closed only after every snapshot source has been handled.
        this.delegate.close();
    }
}
