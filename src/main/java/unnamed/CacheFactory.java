/*
 * Injection factory that builds a new MultiAdapterSignalsLoader on every get(). The six providers
 * are stored at construction, and each one is queried again at the moment of each get() call.
 * create() builds the same factory as the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class CacheFactory implements Provider2 {
  public final Provider3<TaskExecutor> ejProvider;
  public final Provider3<ScheduledExecutorService> executorProvider;
  public final Provider3<String> stringProvider;
  public final Provider3<PreferenceStore> qdaProvider;
  public final Provider3<Context> contextProvider;
  public final Provider3<AdRequestConfig2> fhaProvider;

  public CacheFactory(
      Provider3<TaskExecutor> ejProvider,
      Provider3<ScheduledExecutorService> executorProvider,
      Provider3<String> stringProvider,
      Provider3<PreferenceStore> qdaProvider,
      Provider3<Context> contextProvider,
      Provider3<AdRequestConfig2> fhaProvider
  ) {
    this.ejProvider = ejProvider;
    this.executorProvider = executorProvider;
    this.stringProvider = stringProvider;
    this.qdaProvider = qdaProvider;
    this.contextProvider = contextProvider;
    this.fhaProvider = fhaProvider;
  }

  public static CacheFactory create(Provider3<TaskExecutor> ejProvider,
      Provider3<ScheduledExecutorService> executorProvider,
      Provider3<String> stringProvider,
      Provider3<PreferenceStore> qdaProvider,
      Provider3<Context> contextProvider,
      Provider3<AdRequestConfig2> fhaProvider
  ) {
    return new CacheFactory(ejProvider, executorProvider, stringProvider, qdaProvider, contextProvider, fhaProvider);
  }

  @Override
  public final Object get() {
    // Each call makes a fresh loader, and whether two loaders share a dependency is decided by
    // that dependency's provider, not here. The result is typed Object to satisfy Provider2, so
    // callers cast it to MultiAdapterSignalsLoader.
    return new MultiAdapterSignalsLoader(
        ejProvider.get(),
        executorProvider.get(),
        stringProvider.get(),
        qdaProvider.get(),
        contextProvider.get(),
        fhaProvider.get());
  }
}
