package unnamed;

/**
 * Builds a ContentLoader from four providers, one for each constructor argument, with no caching.
 */
public final class ContentLoaderFactory implements InstanceFactory {
    public final InstanceProvider<PageLoader> pageLoaderProvider;
    public final InstanceProvider<ContextConfig.Builder> requestProvider;
    public final InstanceProvider<ValueHolder> valueHolderProvider;
    public final InstanceProvider<ResourceLoader> resourceLoaderProvider;

    public ContentLoaderFactory(InstanceProvider<PageLoader> pageLoaderProvider, InstanceProvider<ContextConfig.Builder> requestProvider, InstanceProvider<ValueHolder> valueHolderProvider, InstanceProvider<ResourceLoader> resourceLoaderProvider) {
        this.pageLoaderProvider = pageLoaderProvider;
        this.requestProvider = requestProvider;
        this.valueHolderProvider = valueHolderProvider;
        this.resourceLoaderProvider = resourceLoaderProvider;
    }

    @Override
    public final Object get() {
        // Each call pulls one fresh value from each provider, in constructor order, and returns a
        // new ContentLoader. Two calls yield two separate loaders.
        return new ContentLoader(this.pageLoaderProvider.get(), this.requestProvider.get(), this.valueHolderProvider.get(), this.resourceLoaderProvider.get());
    }
}
