/*
 * Holder with final fields for the context, ad request parameters, config holder and service
 * provider passed to it. The access argument is accepted but not stored.
 */
package unnamed;

import android.content.Context;

public final class ServiceHolder {

  public final Context context;

  public final AdRequestParams adRequestParams;

  public final ConfigHolder configHolder;

  public final ServiceProvider serviceProvider;

  public ServiceHolder(Context context, AdRequestParams adRequestParams, ConfigHolder configHolder,
      ServiceProvider serviceProvider, ServiceHolderAccess access) {
    this.context = context;
    this.adRequestParams = adRequestParams;
    this.configHolder = configHolder;
    this.serviceProvider = serviceProvider;
  }
}
