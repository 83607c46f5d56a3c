/*
 * Builds a new ContentRequestHelper on each get call from fresh context and configuration provider
 * values. Nothing is cached, so every call yields a distinct helper.
 */
package unnamed;

import android.content.Context;

public final class ContentRequestHelperFactory
        implements Provider2 {

    public final Provider3<Context> contextProvider;
    public final Provider3<ContentRequestFactory> configProvider;

    public ContentRequestHelperFactory(Provider3<Context> contextProvider, Provider3<ContentRequestFactory> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new ContentRequestHelper(this.contextProvider.get(), this.configProvider.get());
    }
}
