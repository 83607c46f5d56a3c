/*
 * Injection factory whose get pulls a Context and a ContentRequestFactory from its two providers.
 * It builds a new ContextBoundInstance from them on every call.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements Factory {

  public final InjectionProvider<Context> contextProvider;
  public final InjectionProvider<ContentRequestFactory> settingsProvider;

  public ContextBoundFactory(InjectionProvider<Context> contextProvider, InjectionProvider<ContentRequestFactory> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    return new ContextBoundInstance(this.contextProvider.get(), this.settingsProvider.get());
  }
}
