/*
 * Gives a read-only ListIterator over the list delegateOf returns for a ReadOnlyStringList,
 * starting at startIndex. Navigation calls go straight to the delegate's iterator. add, remove and
 * set always throw UnsupportedOperationException, so the list cannot be changed through this
 * iterator.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final ReadOnlyStringList owner;
    public final int startIndex;
    public ListIterator<String> iterator;

    public StringListIterator(ReadOnlyStringList list, int i) {
        this.owner = list;
        this.startIndex = i;
        // listIterator throws IndexOutOfBoundsException when startIndex is negative or above the
        // delegate's size. startIndex equal to the size is allowed and yields an iterator whose
        // hasNext is false.
        this.iterator = ReadOnlyStringList.delegateOf(this.owner).listIterator(this.startIndex);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final Object next() {
        return this.iterator.next();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return this.iterator.previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override // java.util.ListIterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
