/*
 * Checked exception built from a provider install status, with an optional wrapped cause.
 */
package unnamed;

public final class ProviderException extends Exception {
    public ProviderException(final ProviderInstallStatus providerInstallStatus) {
        super();
    }

    public ProviderException(final ProviderInstallStatus providerInstallStatus, final Throwable tr) {
        super(tr);
    }
}
