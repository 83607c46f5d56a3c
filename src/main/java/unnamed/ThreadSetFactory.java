/*
 * Each get asks the wrapped provider for its current set of executor-tagged config sources and
 * wraps it, caching nothing between calls.
 */
package unnamed;

import java.util.Set;

/**
 * A {@link Provider2} creating instances of {@link SetValue}.
 */
public final class ThreadSetFactory implements Provider2 {
  public final Provider3<Set<ValueWithExecutor<ConfigSource3>>> providersProvider;

  public ThreadSetFactory(
      Provider3<Set<ValueWithExecutor<ConfigSource3>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override public final Object get() {
    return new SetValue(
        providersProvider.get()
    );
  }
}
