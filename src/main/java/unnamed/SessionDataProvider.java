/*
 * Provider that builds a fresh CachingSupplier on every get. The supplier wraps the current
 * ViewIntentProvider and CacheHandler with a cache duration read from preference flags.
 */
package unnamed;

public final class SessionDataProvider implements Provider2 {
    public final Provider3<ViewIntentProvider> viewIntentProvider;
    public final Provider3<CacheHandler> handlerProvider;

    public SessionDataProvider(Provider3<ViewIntentProvider> p, Provider3<CacheHandler> h) {
        this.viewIntentProvider = p;
        this.handlerProvider = h;
    }

    @Override
    public final Object get() {
        ViewIntentProvider provider = this.viewIntentProvider.get();
        CacheHandler handler = this.handlerProvider.get();
        // The duration is read at each get, so a changed CACHE_DURATION_MS flag affects suppliers
        // built afterwards.
        long cacheDurationMs = PreferenceFlags.instance.reader.get(AdFlags.CACHE_DURATION_MS).longValue();
        CachingSupplier supplier = new CachingSupplier<>(provider, cacheDurationMs, handler);

        Checks.checkNotNull(supplier,
            "Cannot return null from a non-@Nullable @Provides method");
        return supplier;
    }
}
