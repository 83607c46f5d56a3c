// Stand-in for Chromium's org.chromium.base.ObserverList as used by this app.
package org.chromium.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of observers. Iteration walks a snapshot, so observers may be added or removed
 * while the list is being notified.
 */
public class ObserverList<E> implements Iterable<E> {
    private final List<E> mObservers = new ArrayList<>();

    /** Adds an observer once; null and already present observers are not added. */
    public boolean addObserver(E observer) {
        if (observer == null || mObservers.contains(observer)) {
            return false;
        }
        return mObservers.add(observer);
    }

    public boolean removeObserver(E observer) {
        return mObservers.remove(observer);
    }

    public void clear() {
        mObservers.clear();
    }

    public int size() {
        return mObservers.size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(mObservers).iterator();
    }
}
