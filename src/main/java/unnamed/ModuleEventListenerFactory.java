/*
 * Supplies a ModuleEventListener from the injected provider wrapped in a new ListenerWithExecutor
 * with the shared default executor; each get asks the provider again and builds a new wrapper.
 */
package unnamed;

public final class ModuleEventListenerFactory implements Provider2 {
  public final Provider3<ModuleEventListener> listenerProvider;

  public ModuleEventListenerFactory(EventModule module, Provider3<ModuleEventListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static ModuleEventListenerFactory create(EventModule module, Provider3<ModuleEventListener> listenerProvider) {
    return new ModuleEventListenerFactory(module, listenerProvider);
  }

  @Override
  public final Object get() {
    ModuleEventListener listener = listenerProvider.get();
    ListenerWithExecutor<ModuleEventListener> wrapper =
        new ListenerWithExecutor<>(listener, SharedExecutors.defaultExecutor);
    Preconditions.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
