/*
 * Supplies the contributors set held by the ResourceLoader module, returning that same set object
 * on each call and failing the non-null check if the module holds none.
 */
package unnamed;

import java.util.Set;

public final class SetFactory2 implements Provider2 {
    public final ResourceLoader module;

    public SetFactory2(ResourceLoader responseParser) {
        this.module = responseParser;
    }

    public static SetFactory2 create(ResourceLoader responseParser) {
        return new SetFactory2(responseParser);
    }

    @Override
    public final Object get() {
        Set<ValueWithExecutor<Contributor>> set = this.module.contributors;
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
