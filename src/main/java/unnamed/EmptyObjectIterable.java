/*
 * An Iterable whose iterator() returns the shared IteratorHolder.EMPTY instance on every call.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyObjectIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return IteratorHolder.EMPTY;
    }
}
