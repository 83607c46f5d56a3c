/*
 * Creates a javax.crypto Cipher for a transformation name. It uses the given Provider when one is
 * passed, and otherwise falls back to the platform's default provider search.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class DefaultCipherFactory implements KeyAgreementProvider {

    @Override
    public final Object createEngine(String transformation, Provider provider) throws
            NoSuchAlgorithmException, NoSuchPaddingException {
        // NoSuchAlgorithmException and NoSuchPaddingException from Cipher.getInstance reach the
        // caller unchanged.
        return provider == null
                ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }
}
