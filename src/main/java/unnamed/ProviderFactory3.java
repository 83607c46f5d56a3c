/*
 * Provider that returns the ValueHolder it was built with. A null holder makes get throw a
 * NullPointerException through throw null instead of returning null.
 */
package unnamed;

public final class ProviderFactory3 implements Provider2 {
    public final ValueHolder module;

    public ProviderFactory3(ValueHolder valueHolder) {
        this.module = valueHolder;
    }

    public static ProviderFactory3 create(ValueHolder valueHolder) {
        return new ProviderFactory3(valueHolder);
    }

    @Override
    public final Object get() {
        ValueHolder valueHolder = this.module;
        if (valueHolder != null) {
            Preconditions.checkNotNull((Object) valueHolder, "Cannot return null from a non-@Nullable @Provides method");
            return valueHolder;
        }
        throw null;
    }
}
