/*
 * Supplies a CloseListener taken from listenerProvider, wrapped in a new ListenerWithExecutor that
 * pairs it with SharedExecutors.defaultExecutor.
 */
package unnamed;

public final class CloseListenerFactory implements Provider2 {
  public final Provider3<CloseListener> listenerProvider;

  public CloseListenerFactory(CloseTarget module, Provider3<CloseListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public static CloseListenerFactory create(CloseTarget module, Provider3<CloseListener> listenerProvider) {
    return new CloseListenerFactory(module, listenerProvider);
  }

  @Override
  public final Object get() {
    // The provider is asked on every get call, so each call builds a fresh wrapper; whether the
    // listener itself is shared depends on that provider.
    CloseListener listener = listenerProvider.get();
    ListenerWithExecutor<CloseListener> wrapper =
        new ListenerWithExecutor<>(listener, SharedExecutors.defaultExecutor);
    Preconditions.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
