/*
 * Builds a new ContextWorker on every get() from the Context, Executor and ProviderBinding of
 * three providers, so each call yields a separate instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextWorkerFactory implements Provider2 {
    public final Provider3<Executor> executorProvider;
    public final Provider3<Context> contextProvider;
    public final Provider3<ProviderBinding> bindingProvider;

    public ContextWorkerFactory(final Provider3<Context> contextProvider, final Provider3<Executor> executorProvider, final Provider3<ProviderBinding> bindingProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried at call time, in context, executor, binding order.
        return new ContextWorker(this.contextProvider.get(), this.executorProvider.get(), this.bindingProvider.get());
    }
}
