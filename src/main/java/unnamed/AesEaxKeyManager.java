/*
 * Key manager for AES-EAX keys. It is registered with a fixed type URL, and it checks serialized
 * keys and key formats, creates new random keys from a format and turns a key into an
 * AesEaxCipher. Keys and formats are message objects parsed from byte sequences. Each check must
 * pass before the matching key or cipher is used.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesEaxKeyManager extends KeyManagerBase {
    public AesEaxKeyManager() {
        super(AeadCipher.class, AesEaxKey.class, AesEaxKeyFormat.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
    }

    @Override
    public final int getVersion() {
        // Reports version 0 of this key manager.
        return 0;
    }

    @Override
    public final KeyProto parseKey(ByteSequence byteSequence) {
        return (AesEaxKey) ConnectionState.parseFrom(AesEaxKey.DEFAULT_INSTANCE, byteSequence);
    }

    @Override
    public final void validateKey(KeyProto keyProto) throws GeneralSecurityException {
        AesEaxKey aesEaxKey = (AesEaxKey) keyProto;
        KeyVersions.validateVersion(aesEaxKey.getVersion());
        KeyVersions.validateKeySize(aesEaxKey.getKeyValue().size());
        if (aesEaxKey.getParams().getIvSize() != 12 && aesEaxKey.getParams().getIvSize() != 16) {
            throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
        }
    }

    @Override
    public final Object getPrimitive(KeyProto keyProto) {
        AesEaxKey aesEaxKey = (AesEaxKey) keyProto;
        return new AesEaxCipher(aesEaxKey.getKeyValue().toByteArray(), aesEaxKey.getParams().getIvSize());
    }

    @Override
    public final KeyProto parseKeyFormat(ByteSequence byteSequence) {
        return (AesEaxKeyFormat) ConnectionState.parseFrom(AesEaxKeyFormat.DEFAULT_INSTANCE, byteSequence);
    }

    @Override
    public final KeyProto createKey(KeyProto keyProto) {
        AesEaxKeyFormat aesEaxKeyFormat = (AesEaxKeyFormat) keyProto;
        ConnectionState.MessageBuilder newBuilder = (AesEaxKey.Builder) AesEaxKey.DEFAULT_INSTANCE.dynamicMethod(5, null, null);
        ByteSequence copyFrom = ByteSequence.copyFrom(RandomBytes.randomBytes(aesEaxKeyFormat.getKeySize()));
        newBuilder.ensureMutable();
        AesEaxKey.setKeyValue((AesEaxKey) newBuilder.message, copyFrom);
        AesEaxParams params = aesEaxKeyFormat.getParams();
        newBuilder.ensureMutable();
        AesEaxKey.setParams((AesEaxKey) newBuilder.message, params);
        newBuilder.ensureMutable();
        AesEaxKey.finalizeKey((AesEaxKey) newBuilder.message);
        return (AesEaxKey) ((ConnectionState) newBuilder.build());
    }

    @Override
    public final void validateKeyFormat(KeyProto keyProto) throws GeneralSecurityException {
        AesEaxKeyFormat aesEaxKeyFormat = (AesEaxKeyFormat) keyProto;
        KeyVersions.validateKeySize(aesEaxKeyFormat.getKeySize());
        if (aesEaxKeyFormat.getParams().getIvSize() != 12 && aesEaxKeyFormat.getParams().getIvSize() != 16) {
            throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
        }
    }

    @Override
    public final KeyTypeEnum.KeyMaterialType getKeyMaterialType() {
        // AES-EAX uses one shared secret, so its key material is symmetric.
        return KeyTypeEnum.KeyMaterialType.SYMMETRIC;
    }
}
