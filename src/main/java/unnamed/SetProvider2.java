/*
 * Provider2 that returns the listener set held by a ResourceLoader, throwing from the null check
 * instead of returning null.
 */
package unnamed;

import java.util.Set;

public final class SetProvider2 implements Provider2 {
  public final ResourceLoader resourceLoader;

  public SetProvider2(ResourceLoader resourceLoader) {
    this.resourceLoader = resourceLoader;
  }

  public static SetProvider2 of(ResourceLoader resourceLoader) {
    return new SetProvider2(resourceLoader);
  }

  @Override
  public final Object get() {
    // The field is read again on every get, so later calls see a reassigned set.
    Set<ValueWithExecutor<ResourceListener>> values = resourceLoader.values;
    Preconditions.checkNotNull(values, "Cannot return null from a non-@Nullable @Provides method");
    return values;
  }
}
