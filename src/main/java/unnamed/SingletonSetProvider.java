/*
 * Provider2 that, on each get, wraps the current Holder value with the default executor and
 * returns it as a new one-element set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SingletonSetProvider implements Provider2 {
  public final Provider3<Holder> valueProvider;

  public SingletonSetProvider(Provider3<Holder> valueProvider) {
    this.valueProvider = valueProvider;
  }

  public static SingletonSetProvider of(Provider3<Holder> valueProvider) {
    return new SingletonSetProvider(valueProvider);
  }

  @Override
  public final Object get() {
    Holder value = valueProvider.get();
    Executor executor = ExecutorConfig.DEFAULT_EXECUTOR;
    // Collections.singleton returns an immutable set, so consumers cannot add entries to it.
    Set set = Collections.singleton(new ValueWithExecutor<>(value, executor));
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
