/*
 * Checked exception that either wraps a cause or carries none.
 */
package unnamed;

public final class ChainedException extends Exception {
    public ChainedException(Throwable e) {
        super(e);
    }

    public ChainedException() {
        super();
    }
}
