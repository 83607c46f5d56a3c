/*
 * Records a key as most recently used in a RecentCache. Under the cache's lock, the key is moved
 * to or inserted at the front of the entry deque with a fresh timestamped value. When the deque is
 * already full, the last entry is dropped and its value is passed to owner.remove after the lock
 * is released.
 */
package unnamed;

import android.util.Pair;

public class AddToRecentTask implements Action {
    public final String key;
    public final String prefix;
    public final RecentCache owner;

    public AddToRecentTask(RecentCache cache, String str, String str2) {
        this.owner = cache;
        this.prefix = str;
        this.key = str2;
    }

    @Override
    public void call() {
        // The value has the form prefix_seconds, so with prefix "img" at 5500 ms it becomes
        // "img_5".
        String value = prefix + "_" + String.valueOf(System.currentTimeMillis() / 1000);
        String pruned = null; // value to prune outside lock
        synchronized (RecentCache.lockOf(owner)) {
            int sameKeyIndex = -1;
            // A linear scan that stops at the first pair whose first element equals key.
            for (int a = 0; a < RecentCache.entriesOf(owner).size(); a++) {
                if (((String) ((Pair) RecentCache.entriesOf(owner).get(a)).first).equals(key)) {
                    sameKeyIndex = a;
                    break;
                }
            }

            // A key that is already present is moved to the front with the new value, so the size
            // stays the same and nothing is evicted.
            if (sameKeyIndex >= 0) {
                RecentCache.entriesOf(owner).remove(sameKeyIndex);
                RecentCache.entriesOf(owner).offerFirst(Pair.create(key, value));
            } else if (RecentCache.entriesOf(owner).size() >= owner.maxSize) {
                pruned = (String) ((Pair) RecentCache.entriesOf(owner).removeLast()).second;
                RecentCache.entriesOf(owner).offerFirst(Pair.create(key, value));
            } else {
                RecentCache.entriesOf(owner).offerFirst(Pair.create(key, value));
            }
        }

        // owner.remove runs after the synchronized block ends, so the lock is not held during the
        // removal.
        if (pruned != null) {
            owner.remove(pruned);
        }
    }
}
