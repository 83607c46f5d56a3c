/*
 * Callable that resolves one value from the component's graph for a given request and scope. It
 * pairs a MediationAdapterConfig built from both with a ComponentDependency keyed by the request's
 * config key, then unwraps the result.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that delegates to a single component provision method.
 */


public final class ComponentCallable implements Callable {
    public final Engine component;
    public final AdRequestConfig request;
    public final AdConfig scope;

    public ComponentCallable(Engine component, AdRequestConfig request, AdConfig scope) {
        this.component = component;
        this.request = request;
        this.scope = scope;
    }

    @Override
    public final Object call() {
        Object reusable = this.component.graph.resolve(new MediationAdapterConfig(this.request, this.scope, null), new ComponentDependency(this.request.config.info.getKey(), new TimedFetchRunnable(this.component, this.request, this.scope))).value.get();
        // Throws with the given message when the resolved value is null, so call() never returns
        // null.
        Preconditions.checkNotNull(reusable, "Cannot return null from a non-@Nullable @Provides method");
        return reusable;
    }
}
