/*
 * Passes only the options to its parent and reports no supported items for any criteria, returning
 * the immutable empty set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyResultSource extends CloseTarget {
    public EmptyResultSource(ButtonAction queries, Options options) {
        super(options);
    }

    @Override
    public final Set<ValueWithExecutor<Item>> getSupportedItems(SearchCriteria criteria) {
        return Collections.emptySet();
    }
}
