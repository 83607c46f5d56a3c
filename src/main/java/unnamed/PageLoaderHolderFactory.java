package unnamed;

/**
 * Each get call wraps one fresh page loader from its provider in a new PageLoaderHolder.
 */
public final class PageLoaderHolderFactory implements InstanceFactory {
    public final InstanceProvider<PageLoader> pageLoaderProvider;

    public PageLoaderHolderFactory(InstanceProvider<PageLoader> pageLoaderProvider) {
        this.pageLoaderProvider = pageLoaderProvider;
    }

    @Override
    public final Object get() {
        return new PageLoaderHolder(this.pageLoaderProvider.get());
    }
}
