/*
 * Collects single-item providers and collection providers into two lists, sized by the
 * constructor's two capacities, then wraps both in a CombinedProvider. Each add method returns
 * this so calls can be chained.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class SourceListBuilder<T> {
    public final List<Provider3<Collection<T>>> collectionSources;
    public final List<Provider3<T>> sources;

    public SourceListBuilder(int i, int i2, SourceListMarker marker) {
        this.sources = CollectionUtil.newListWithCapacity(i);
        this.collectionSources = CollectionUtil.newListWithCapacity(i2);
    }

    public final SourceListBuilder<T> addSource(Provider3<? extends T> provider3) {
        // The unchecked cast lets a provider of a subtype of T sit in the List<Provider3<T>>; the
        // same holds for collection sources below.
        this.sources.add((Provider3<T>) provider3);
        return this;
    }

    public final SourceListBuilder<T> addCollectionSource(Provider3<? extends Collection<? extends T>> provider3) {
        this.collectionSources.add((Provider3<Collection<T>>) provider3);
        return this;
    }

    public final CombinedProvider<T> build() {
        return new CombinedProvider<>(this.sources, this.collectionSources, null);
    }
}
