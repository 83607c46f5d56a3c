/*
 * Creates a KeyFactory for an algorithm name, using the given provider when one is supplied and
 * the platform's default provider lookup when provider is null.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class KeyFactoryProvider implements KeyAgreementProvider {

    @Override
    public final Object createEngine(String name, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return KeyFactory.getInstance(name);
        }
        return KeyFactory.getInstance(name, provider);
    }

}
