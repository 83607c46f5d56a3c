/*
 * Base for fixed-size queues backed by an atomic reference array whose length is a power of two.
 * Subclasses provide offer and poll. Iteration is not supported.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class BoundedRingQueue<E> extends AbstractQueue<E> {
    public final AtomicReferenceArray<E> buffer;

    public final int mask;

    public BoundedRingQueue(int capacity) {
        // round the capacity up to the next power of two
        int actualCapacity = (1 << (32 - Integer.numberOfLeadingZeros(capacity - 1)));
        // With a power-of-two length, index & mask always falls inside the buffer.
        this.mask = actualCapacity - 1;
        this.buffer = new AtomicReferenceArray<>(actualCapacity);
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }
}
