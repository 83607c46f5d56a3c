/*
 * Builds a new AdComponent each time get() is called, using values from four providers: context,
 * ads settings, request config and executor. The providers are stored at construction and read
 * only inside get(), so their values are fetched once per call and not at creation.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

import java.util.concurrent.Executor;

public final class ComponentFactory implements ValueFactory {
  public final ValueProvider<Context> contextProvider;
  public final ValueProvider<zzbai> adsSettingsProvider;
  public final ValueProvider<AdRequestConfig> configProvider;
  public final ValueProvider<Executor> executorProvider;

  public ComponentFactory(ValueProvider<Context> contextProvider,
          ValueProvider<zzbai> adsSettingsProvider,
          ValueProvider<AdRequestConfig> configProvider,
          ValueProvider<Executor> executorProvider) {
    this.contextProvider = contextProvider;
    this.adsSettingsProvider = adsSettingsProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Static factory that only forwards its four providers to the constructor.
   */
  public static ComponentFactory create(ValueProvider<Context> contextProvider,
          ValueProvider<zzbai> adsSettingsProvider,
          ValueProvider<AdRequestConfig> configProvider,
          ValueProvider<Executor> executorProvider) {
    return new ComponentFactory(contextProvider, adsSettingsProvider, configProvider, executorProvider);
  }

  @Override
  public final Object get() {
    // Nothing is cached, so two calls to get() build two separate components, each from its own
    // round of provider reads.
    return new AdComponent(
        contextProvider.get(),
        adsSettingsProvider.get(),
        configProvider.get(),
        executorProvider.get());
  }
}
