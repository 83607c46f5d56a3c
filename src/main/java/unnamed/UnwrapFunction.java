/*
 * Mapper that ignores its input and returns the data store's getCache value, read again at each
 * call.
 */
package unnamed;

public final class UnwrapFunction implements ValueMapper {
    public final BaseDataStore source;

    public UnwrapFunction(BaseDataStore baseDataStore) {
        this.source = baseDataStore;
    }

    @Override
    public final Object apply(Object obj) {
        return this.source.getCache();
    }
}
