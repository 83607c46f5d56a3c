/*
 * Marks a List as random-access and adds tailFrom, which takes an int and returns another
 * IndexedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList<E> extends List<E>, RandomAccess {
    IndexedList<E> tailFrom(int i);
}
