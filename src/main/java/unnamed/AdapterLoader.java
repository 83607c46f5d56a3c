/*
 * Loads ads through the mediation adapter held in an AdapterSlot. requestAd first checks whether
 * the adapter is initialized. If it is not, it installs a DependencyBundle as the listener
 * callback and calls initialize. Otherwise it loads the ad directly. buildAd asks the injected
 * factory for a BaseDataStore, wires the adapter's listener to an AdapterCallback built from that
 * store's parts, and returns the store's cache.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdapterLoader implements AdapterLoaderBase {
  public final Context appContext;
  public final Executor executor;
  public final ProviderBinding adapterFactory;

  public AdapterLoader(Context appContext, Executor executor, ProviderBinding adapterFactory) {
    this.appContext = appContext;
    this.executor = executor;
    this.adapterFactory = adapterFactory;
  }

  /**
   * Any exception from loadAd is logged together with the adapter name and is not rethrown.
   * String.valueOf turns a null name into "null", so only an empty name falls back to the message
   * without a suffix.
   */
  public static void loadAdFromAdapter(AdRequestConfig request,
      AdRequest requestConfig, AdapterSlot<AdapterInstance, AdapterListener> adapterSlot) {
    try {
      adapterSlot.adapter.loadAd(
          request.slot.settings.placementId, requestConfig.requestId.toString());
    } catch (Exception e) {
      String valueOf = String.valueOf(adapterSlot.adapterName);
      Preconditions.logError(valueOf.length() != 0 ? "Fail to load ad from adapter ".concat(valueOf)
          : new String("Fail to load ad from adapter "), e);
    }
  }

  @Override
  public final Object buildAd(AdRequestConfig request, AdRequest requestConfig, AdapterSlot adapterSlot) {
    BaseDataStore provider =
        adapterFactory.create(
            new MediationAdapterConfig(request, requestConfig, adapterSlot.adapterName),
            new ShowerHolder(new RewardedVideoShower(adapterSlot)));
    AsyncResult<AdapterInstance> adapterFuture = provider.getPrimary();
    // The listener on the adapter future runs on the executor passed to the constructor.
    adapterFuture.addListener(new AdapterEventListener((AdapterInstance) adapterSlot.adapter), executor);
    EventProvider eventProvider = provider.getEventProvider();
    JsInjector jsInjector = provider.getJsInjector();
    AdapterBridge adapterBridge = ((DataStoreImpl) provider).adapterBridgeProvider.get();
    HistoryValue classifierSignals = provider.getHistory();
    ((AdapterListener) adapterSlot.listener)
        .setCallback(new AdapterCallback(this, adapterBridge, jsInjector, eventProvider, classifierSignals));
    return provider.getCache();
  }

  @Override
  public final void requestAd(
      AdRequestConfig request, AdRequest requestConfig, AdapterSlot adapterSlot) {
    // In the uninitialized case, the callback is set before initialize is called. The listener
    // object is also passed to the adapter as its AdapterOptions.
    if (!((AdapterInstance) adapterSlot.adapter).isInitialized()) {
      DependencyBundle bundle = new DependencyBundle(this, request, requestConfig, adapterSlot);
      ((AdapterListener) adapterSlot.listener).setCallback(bundle);
      ((AdapterInstance) adapterSlot.adapter)
          .initialize(
              new AdapterContext(appContext),
              request.slot.settings.placementId,
              null,
              (AdapterOptions) adapterSlot.listener,
              requestConfig.requestId.toString());
    } else {
      loadAdFromAdapter(request, requestConfig, adapterSlot);
    }
  }
}
