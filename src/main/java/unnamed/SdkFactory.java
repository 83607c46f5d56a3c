/*
 * Provider that assembles a new SdkComponents on every get from three parts, each fetched from its
 * own provider at call time: the current context, the set of app event listeners paired with
 * executors, and an ad request.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class SdkFactory implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<Set<ValueWithExecutor<AppEventListener>>> setProvider;
    public final Provider3<AdRequest> dependencyProvider;

    public SdkFactory(Provider3<Context> contextProvider, Provider3<Set<ValueWithExecutor<AppEventListener>>> setProvider, Provider3<AdRequest> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.setProvider = setProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new SdkComponents(this.contextProvider.get(), this.setProvider.get(), this.dependencyProvider.get());
    }

}
