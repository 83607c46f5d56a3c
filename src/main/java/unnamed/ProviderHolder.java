/*
 * Generic holder for a single Callbacks2 that supplies values of type T or a subtype.
 */
package unnamed;

public final class ProviderHolder<T> {
    public final Callbacks2<? extends T> provider;

    public ProviderHolder(Callbacks2<? extends T> provider) {
        this.provider = provider;
    }
}
