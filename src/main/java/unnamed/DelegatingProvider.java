/*
 * Provides a value through a delegate that is wired in later.
 */
package unnamed;

/**
 * Provider that forwards to a delegate which is set once after construction.
 */
public final class DelegatingProvider<T> implements Provider2<T> {
    public Provider3<T> delegate;

    @Override
    public final T get() {
        // Calling get before setDelegate throws IllegalStateException instead of returning null.
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

    /**
     * Rejects a null delegate with NullPointerException and a second assignment with
     * IllegalStateException. The provider is cast, so any other Provider3 type throws
     * ClassCastException.
     */
    public static <T> void setDelegate(Provider3<T> provider,
                                Provider3<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        DelegatingProvider<T> delegatingProvider = (DelegatingProvider<T>) provider;
        if (delegatingProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegatingProvider.delegate = delegate;
    }
}
