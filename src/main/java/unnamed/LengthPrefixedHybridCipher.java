/*
 * Generates a fresh data key from recipientKey's template and wraps its serialized bytes with
 * kemCipher under empty associated data. It then encrypts the two arguments with an AeadCipher
 * built from that fresh key. ByteBuffer writes the length big-endian. Example: a 60-byte wrapped
 * key and 100-byte ciphertext give 164 bytes starting 00 00 00 3C.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class LengthPrefixedHybridCipher implements AeadCipher {

    public static final byte[] EMPTY_BYTES = new byte[0];

    public final DataKeyTemplate recipientKey;
    public final AeadCipher kemCipher;

    public LengthPrefixedHybridCipher(DataKeyTemplate recipientKey, AeadCipher cipher) {
        this.recipientKey = recipientKey;
        kemCipher = cipher;
    }

    @Override
    public final byte[] encrypt(byte[] keyBytes, byte[] bytes2) throws GeneralSecurityException {
        byte[] bytes0 = KeyRegistry.newKey(recipientKey).toByteArray();
        byte[] bytes = kemCipher.encrypt(bytes0, EMPTY_BYTES);
        AeadCipher aeadCipher = KeyRegistry.getPrimitive(recipientKey.getTypeUrl(),
                bytes0, AeadCipher.class);
        byte[] bytes1 = aeadCipher.encrypt(keyBytes, bytes2);

        // 4-byte length of the wrapped key, the wrapped key, then the payload
        return ByteBuffer.allocate(4 + bytes.length + bytes1.length)
                .putInt(bytes.length)
                .put(bytes)
                .put(bytes1)
                .array();
    }

}
