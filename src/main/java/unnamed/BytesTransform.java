/*
 * A transform that takes two byte arrays, returns a byte array and may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface BytesTransform {
    byte[] apply(byte[] keyId, byte[] secretKey) throws GeneralSecurityException;
}
