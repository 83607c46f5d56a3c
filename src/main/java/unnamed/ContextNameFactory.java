/*
 * Builds a new BundleTaskProvider on each get call, using the current values from a Context
 * provider and a String provider.
 */
package unnamed;

import android.content.Context;

public final class ContextNameFactory implements Provider2 {
  public final Provider3<Context> contextProvider;
  public final Provider3<String> nameProvider;

  public ContextNameFactory(Provider3<Context> provider, Provider3<String> nameProvider) {
    this.contextProvider = provider;
    this.nameProvider = nameProvider;
  }

  @Override
  public final Object get() {
    Context context = this.contextProvider.get();
    return new BundleTaskProvider(context, this.nameProvider.get());
  }
}
