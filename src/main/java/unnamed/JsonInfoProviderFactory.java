/*
 * Creates a new JsonInfoProvider on every get() from the current values of four injected
 * providers: ad settings, a Context, a String and a task executor. Values are read in that order.
 * Nothing is cached, so each call sees whatever the providers yield then.
 */
package unnamed;

import android.content.Context;

public final class JsonInfoProviderFactory implements Provider2 {

  public final Provider3<AdSettings> adSettingsProvider;
  public final Provider3<Context> contextProvider;
  public final Provider3<String> stringProvider;
  public final Provider3<TaskExecutor> taskExecutorProvider;

  public JsonInfoProviderFactory(Provider3<AdSettings> adSettingsProvider, Provider3<Context> contextProvider,
      Provider3<String> stringProvider, Provider3<TaskExecutor> taskExecutorProvider) {
    this.adSettingsProvider = adSettingsProvider;
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  @Override
  public final Object get() {
    return new JsonInfoProvider(this.adSettingsProvider.get(),
        this.contextProvider.get(), this.stringProvider.get(),
        this.taskExecutorProvider.get());
  }
}
