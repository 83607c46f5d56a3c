/*
 * Empties a cache directory by deleting and recreating it under the owner's write lock, then
 * signals the observer.
 */
package unnamed;

public class DirectoryResetCallback implements CompletionSource.Starter {

    public final CacheDirectory owner;

    public DirectoryResetCallback(CacheDirectory owner) {
        this.owner = owner;
    }

    @Override
    public void start(Object obj) {
        ResultObserver observer = (ResultObserver) obj;
        CacheDirectory.getLock(this.owner).writeLock().lock();

        try {
            this.owner.directory.delete();
            this.owner.directory.mkdirs();
        } finally {
            CacheDirectory.getLock(this.owner).writeLock().unlock();
        }

        // If delete or mkdirs throws, the lock is still released but onCompleted is not reached.
        observer.onCompleted();
    }
}
