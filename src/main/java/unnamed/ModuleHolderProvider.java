/*
 * Returns the ModuleHolder given at construction on every get call, and throws
 * NullPointerException when it was null.
 */
package unnamed;

public final class ModuleHolderProvider implements Provider2 {
    public final ModuleHolder delegate;

    public ModuleHolderProvider(ModuleHolder delegate) {
        this.delegate = delegate;
    }

    public static ModuleHolderProvider create(ModuleHolder delegate) {
        return new ModuleHolderProvider(delegate);
    }

    @Override public final Object get() {
        ModuleHolder delegate = this.delegate;
        if (delegate == null) {
            // A null delegate fails here, with no message.
            throw new NullPointerException();
        }
        Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
        return delegate;
    }
}
