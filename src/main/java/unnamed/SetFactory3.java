/*
 * Provides the module's listeners set, in which each element pairs a LoadListener with an
 * executor.
 */
package unnamed;

import java.util.Set;

@SuppressWarnings("unchecked")
public final class SetFactory3 implements Factory {
    public final ResourceLoader module;

    public SetFactory3(ResourceLoader module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // The field is read on each get and returned without copying.
        Set<ValueWithExecutor<LoadListener>> set = module.listeners;
        NullChecks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

    public static SetFactory3 create(ResourceLoader module) {
        return new SetFactory3(module);
    }
}
