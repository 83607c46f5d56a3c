/*
 * Manages AES-CTR keys registered under the AesCtrKey type URL. It validates keys and key formats,
 * creates random keys from a format, parses both from serialized bytes, and builds an AesCtrCipher
 * from a key. Validation covers the key version, an AES key size and an IV size between 12 and 16
 * bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyManagerBase {

    public AesCtrKeyManager() {
        super(CipherPrimitive.class, AesCtrKey.class, AesCtrKeyFormat.class, "type.googleapis.com/google.crypto.tink.AesCtrKey");
    }

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final void validateKey(KeyProto keyProto) {
        AesCtrKey key = (AesCtrKey) keyProto;
        KeyValidators.validateVersion(key.getVersion());
        KeyValidators.validateAesKeySize(key.getKeyValue().size());
        validateIv(key.getParams());
    }

    @Override
    public final void validateKeyFormat(KeyProto keyFormat) {
        AesCtrKeyFormat format = (AesCtrKeyFormat) keyFormat;
        KeyValidators.validateAesKeySize(format.getKeySize());
        validateIv(format.getParams());
    }

    @Override
    public final KeyTypeEnum.MaterialType keyType() {
        return KeyTypeEnum.MaterialType.SYMMETRIC;
    }

    @Override
    public final Object getPrimitive(KeyProto keyProto) {
        AesCtrKey key = (AesCtrKey) keyProto;
        // The cipher gets the raw key bytes as an array plus the IV size from the key's params;
        // the key is not validated in this method.
        return new AesCtrCipher(key.getKeyValue().toByteArray(), key.getParams().getIvSize());
    }

    @Override
    public final KeyProto createKey(KeyProto keyFormat) {
        AesCtrKeyFormat format = (AesCtrKeyFormat) keyFormat;
        // request a new builder from the default instance
        AesCtrKey.Builder keyBuilder = ((AesCtrKey.Builder) AesCtrKey.zzgrc.dynamicMethod(5, null, null));
        AesCtrParams iv = format.getParams();
        // copyOnWrite comes before each setter so that the builder's instance can be changed.
        keyBuilder.copyOnWrite();
        AesCtrKey.setParams((AesCtrKey) keyBuilder.instance, iv);
        // The key length equals the format's key size, so a format of 16 yields 16 random bytes;
        // the size is not checked again in this method.
        ByteSequence keyValue = ByteSequence.copyFrom(RandomBytes.generate(format.getKeySize()));
        keyBuilder.copyOnWrite();
        AesCtrKey.setKeyValue((AesCtrKey) keyBuilder.instance, keyValue);
        keyBuilder.copyOnWrite();
        AesCtrKey.setDefaultVersion((AesCtrKey) keyBuilder.instance);
        return (AesCtrKey) keyBuilder.build();
    }

    @Override
    public final KeyProto parseKey(ByteSequence byteString) {
        return (AesCtrKey) ConnectionState.parseFrom(AesCtrKey.zzgrc, byteString);
    }

    @Override
    public final KeyProto parseKeyFormat(ByteSequence byteString) {
        return (AesCtrKeyFormat) ConnectionState.parseFrom(AesCtrKeyFormat.zzgrd, byteString);
    }

    public static void validateIv(AesCtrParams iv) {
        // Both bounds are inclusive: sizes 12 and 16 pass, while 11 or 17 throw.
        if (iv.getIvSize() < 12 || iv.getIvSize() > 16) {
            // Throws GeneralSecurityException without declaring it, so callers meet it as an
            // unchecked throw.
            throwUnchecked(new GeneralSecurityException("invalid IV size"));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
