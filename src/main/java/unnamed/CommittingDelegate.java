/*
 * Wraps a chunk sink so that closing it finishes a pending cache write, counts the write as
 * successful and commits the entry.
 */
package unnamed;

public class CommittingDelegate extends DelegatingSink {
    public final HttpCache.PendingWrite owner;
    public final DiskStore.EntryEditor committer;

    public CommittingDelegate(HttpCache.PendingWrite owner, ChunkSink delegate, HttpCache cache, DiskStore.EntryEditor committer) {
        super(delegate);

        this.owner = owner;
        this.committer = committer;
    }

    @Override
    public void close() {
        // Count the write only once, then close the sink and commit the entry
        synchronized (owner.cache) {
            // A repeated close returns here, so the write is counted once and the sink is closed
            // and committed at most once.
            if (owner.done) {
                return;
            }
            owner.done = true;
            owner.cache.successfulWrites++;
        }

        delegate.close();
        committer.commit();
    }
}
