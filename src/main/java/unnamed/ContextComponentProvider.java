/*
 * Builds a new ContextComponent on each get() by reading a Context and a zzbai from the two
 * injected providers and passing them to a fresh ContextComponentFactory. The module argument is
 * not stored. A null component fails checkNotNull instead of being returned.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

public final class ContextComponentProvider implements Provider2 {

  public final Provider3<Context> contextProvider;
  public final Provider3<zzbai> sdkInfoProvider;

  public ContextComponentProvider(ContextComponentModule module, Provider3<Context> contextProvider, Provider3<zzbai> sdkInfoProvider) {
    this.contextProvider = contextProvider;
    this.sdkInfoProvider = sdkInfoProvider;
  }

  @Override
  public final Object get() {
    Context context = this.contextProvider.get();
    zzbai sdkInfo = this.sdkInfoProvider.get();
    ContextComponent component = new ContextComponentFactory().create(context, sdkInfo);
    CommonUtils.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
    return component;
  }
}
