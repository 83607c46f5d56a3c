/*
 * Keeps a list of suppressed throwables per throwable, keyed through WeakThrowableKey and shared
 * across threads. Each call first purges entries whose keys the reference queue has reported. It
 * then looks up the list, or creates it atomically when asked.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps weakly held throwables to their lists of suppressed throwables.
 */
public final class ThrowableCache {

    /**
     * Initial capacity 16, load factor 0.75 and concurrency level 10.
     */
    public final ConcurrentHashMap<WeakThrowableKey, List<Throwable>> throwableMap = new ConcurrentHashMap<WeakThrowableKey, List<Throwable>>(16, 0.75f, 10);

    public final java.lang.ref.ReferenceQueue<Throwable> referenceQueue = new java.lang.ref.ReferenceQueue<Throwable>();

    public final List<Throwable> getSuppressed(Throwable t, boolean createIfAbsent) {
        // Drop entries whose throwables have been collected
        for (Reference<? extends Throwable> ref = referenceQueue.poll(); ; ref = referenceQueue.poll()) {
            if (ref == null) {
                break;
            }

            throwableMap.remove(ref);
        }

        // The lookup key is built with no queue; only the stored key below is registered with
        // referenceQueue.
        List<Throwable> suppressed = throwableMap.get(new WeakThrowableKey(t, null));

        if (!createIfAbsent) {
            // With createIfAbsent false this returns null when no list exists, and nothing is
            // added.
            return suppressed;
        }

        if (suppressed != null) {
            return suppressed;
        }

        suppressed = new Vector<Throwable>(2);

        // putIfAbsent settles races between threads: if another thread stored a list first, that
        // list is returned. This way, all callers for one throwable share one list.
        List<Throwable> existsSuppressed = throwableMap.putIfAbsent(new WeakThrowableKey(t, referenceQueue), suppressed);
        return existsSuppressed == null ? suppressed : existsSuppressed;
    }
}
