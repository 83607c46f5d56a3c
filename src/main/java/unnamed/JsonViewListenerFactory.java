/*
 * Supplies a JsonViewListener from the injected provider wrapped in a new ListenerWithExecutor
 * that pairs it with the shared default executor, fetching the listener again on every get.
 */
package unnamed;

public final class JsonViewListenerFactory implements Provider2 {
  public final Provider3<JsonViewListener> listenerProvider;

  public JsonViewListenerFactory(JsonViewConfig config, Provider3<JsonViewListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public final Object get() {
    JsonViewListener listener = listenerProvider.get();
    ListenerWithExecutor<JsonViewListener> wrapper =
        new ListenerWithExecutor<>(listener, SharedExecutors.defaultExecutor);
    Preconditions.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
