/*
 * Wraps an iterator over map entries. Entries whose value is a LazyValue are returned wrapped in a
 * LazyEntry; other entries, and remove, pass straight through.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> entries;
    public EntryIterator(Iterator<Map.Entry<K, Object>> list) {
        this.entries = list;
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = this.entries.next();
        return entry.getValue() instanceof LazyValue ?
            new LazyEntry<>(entry, null) : entry;
    }

    @Override
    public final void remove() {
        this.entries.remove();
    }
}
