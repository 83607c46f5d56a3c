/*
 * Reads, merges and makes immutable lists stored in an object at a given long offset; two shared
 * implementations are created when the class loads.
 */
package unnamed;

import java.util.List;

public abstract class FieldAccessor {
    public static final FieldAccessor UNSAFE_ACCESSOR = new UnsafeFieldAccessor(null);
    public static final FieldAccessor REFLECTION_ACCESSOR = new ReflectionFieldAccessor(null);

    public FieldAccessor(AccessorToken accessorToken) {
    }

    public abstract <L> List<L> listAt(Object obj, long j);

    public abstract <L> void mergeList(Object obj, Object obj2, long j);

    public abstract void makeImmutableListAt(Object obj, long j);
}
