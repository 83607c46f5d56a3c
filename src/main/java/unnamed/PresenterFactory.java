/*
 * Provider that creates a new Presenter on every get call. It fetches the page loader, the
 * ContextConfig.Builder and the resource loader from their providers at that moment.
 */
package unnamed;

public final class PresenterFactory implements Provider2 {
    public final Provider3<PageLoader> pageLoaderProvider;
    public final Provider3<ContextConfig.Builder> builderProvider;
    public final Provider3<ResourceLoader> resourceLoaderProvider;

    public PresenterFactory(Provider3<PageLoader> pageLoaderProvider, Provider3<ContextConfig.Builder> builderProvider, Provider3<ResourceLoader> resourceLoaderProvider) {
        this.pageLoaderProvider = pageLoaderProvider;
        this.builderProvider = builderProvider;
        this.resourceLoaderProvider = resourceLoaderProvider;
    }

    public final Object get() {
        return new Presenter(this.pageLoaderProvider.get(), this.builderProvider.get(), this.resourceLoaderProvider.get());
    }
}
