/*
 * Provider returning a new DependentService on each get, built from what the SharedDependency
 * provider supplies at that call.
 */
package unnamed;

public final class Provider4 implements Provider2 {

    public final Provider3<SharedDependency> source;

    public Provider4(Provider3<SharedDependency> source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        SharedDependency source = this.source.get();
        return new DependentService(source);
    }
}
