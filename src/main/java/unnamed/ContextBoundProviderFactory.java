/*
 * Builds a new ContextBoundProvider on every get call, taking a fresh Context from the supplied
 * provider each time.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProviderFactory implements Provider2 {

  public final Provider3<Context> contextProvider;

  public ContextBoundProviderFactory(Provider3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new ContextBoundProvider(contextProvider.get());
  }
}
