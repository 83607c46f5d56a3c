/*
 * Provider that, on each get, wraps the ScopedValue from its provider in a new ValueWithExecutor
 * together with SharedExecutors.DEFAULT.
 */
package unnamed;

public final class ValueWithExecutorFactory implements Provider2 {
  public final Provider3<ScopedValue> scopedValueProvider;
  @Override public final Object get() {
    ScopedValue scopedValue = scopedValueProvider.get();
    ValueWithExecutor value = new ValueWithExecutor<>(scopedValue, SharedExecutors.DEFAULT);
    Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
  /**
   * The module argument is not stored; only the ScopedValue provider is kept.
   */
  public ValueWithExecutorFactory(ProviderModule module, Provider3<ScopedValue> scopedValueProvider) {
    this.scopedValueProvider = scopedValueProvider;
  }
}
