/*
 * Abstract queue base that passes its capacity n straight to BoundedQueue.
 */
package unnamed;

public abstract class FixedCapacityQueue<E> extends BoundedQueue<E> {
    public FixedCapacityQueue(int n) {
        super(n);
    }
}
