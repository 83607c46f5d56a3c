/*
 * Provider that builds a new OmidImpressionTracker on every get call. It passes a Context,
 * Request, AdRequest and zzbai, each fetched from its own provider in that argument order.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

public final class ServiceComponentFactory implements Provider2 {
  public final Provider3<Context> contextProvider;
  public final Provider3<Request> requestProvider;
  public final Provider3<AdRequest> adRequestProvider;
  public final Provider3<zzbai> adsSettingsProvider;
  /**
   * The constructed tracker is returned without a null check.
   */
  @Override public final Object get() {
    return new OmidImpressionTracker(contextProvider.get(), requestProvider.get(), adRequestProvider.get(), adsSettingsProvider.get());
  }
  public ServiceComponentFactory(Provider3<Context> contextProvider, Provider3<Request> requestProvider, Provider3<AdRequest> adRequestProvider, Provider3<zzbai> adsSettingsProvider) {
    this.contextProvider = contextProvider;this.requestProvider = requestProvider;this.adRequestProvider = adRequestProvider;this.adsSettingsProvider = adsSettingsProvider;
  }
}
