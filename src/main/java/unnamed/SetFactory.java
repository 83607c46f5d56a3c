/*
 * Provides the ResourceLoader's listeners set itself rather than a copy, reading the field on each
 * get and passing it through Preconditions.checkNotNull first.
 */
package unnamed;

import java.util.Set;

public final class SetFactory implements Provider2 {
  public final ResourceLoader setSource;

  public SetFactory(ResourceLoader setSource) {
    this.setSource = setSource;
  }

  public static SetFactory create(ResourceLoader setSource) {
    return new SetFactory(setSource);
  }

  @Override
  public final Object get() {
    Set<ListenerWithExecutor<AdEventListener>> set = setSource.listeners;
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
