/*
 * Creates a KeyAgreement for the given algorithm from the given provider, or from the default
 * provider lookup when the provider is null.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

public final class KeyAgreementFactory implements KeyAgreementProvider {
    @Override
    public final Object createEngine(String name, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            // An unknown algorithm throws NoSuchAlgorithmException to the caller.
            return KeyAgreement.getInstance(name);
        }
        return KeyAgreement.getInstance(name, provider);
    }
}
