/*
 * Mapper that returns a new list holding the input list's non-null elements in their original
 * order; the input list is not changed. nonNullFilter is a shared instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NonNullFilter implements BitmapMapper {
    public static final BitmapMapper nonNullFilter = new NonNullFilter();

    @Override // unnamed.BitmapMapper
    public final Object apply(Object obj) {
        List list = (List) obj;
        List arrayList = new ArrayList<>();
        // The loop casts each element to NonNullItem, so an element of any other type throws
        // ClassCastException.
        for (NonNullItem nonNullItem : (List<NonNullItem>) list) {
            if (nonNullItem != null) {
                arrayList.add(nonNullItem);
            }
        }
        return arrayList;
    }
}
