/*
 * Each call to get builds a new ButtonAction from the current values of the context and
 * preferences providers, so nothing is cached between calls.
 */
package unnamed;

import android.content.Context;

public final class ContextAwareFactory implements Factory {
    public final InjectionProvider<Context> contextProvider;
    public final InjectionProvider<Preferences> dependencyProvider;

    public ContextAwareFactory(InjectionProvider<Context> contextProvider,
            InjectionProvider<Preferences> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ButtonAction(this.contextProvider.get(),
                this.dependencyProvider.get());
    }
}
