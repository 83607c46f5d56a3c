/*
 * Provider that builds a new SessionStore on every get call from a SessionSource and a
 * ConfigListener taken from their providers, so each caller receives a separate instance.
 */
package unnamed;

public final class SessionStoreProvider implements Provider2 {

  public final Provider3<SessionSource> sessionProvider;

  public final Provider3<ConfigListener> schedulerProvider;

  public SessionStoreProvider(
      Provider3<SessionSource> sessionProvider,
      Provider3<ConfigListener> schedulerProvider) {
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public final Object get() {
    return new SessionStore(sessionProvider.get(), schedulerProvider.get());
  }
}
