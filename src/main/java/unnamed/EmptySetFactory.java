/*
 * Provider whose get returns Collections.emptySet(), a shared immutable set, after passing it to
 * Log2.a; the loader argument is accepted but not kept.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFactory implements Preconditions {

    public EmptySetFactory(ResourceLoader loader) {
    }

    public static EmptySetFactory create(ResourceLoader loader) {
        return new EmptySetFactory(loader);
    }

    @Override
    public final Object get() {
        Set empty = Collections.emptySet();
        Log2.a(empty, "Cannot return null from a non-@Nullable @Provides method");
        return empty;
    }
}
