/*
 * Manages XChaCha20Poly1305 keys for a Tink-style key registry. It creates keys of 32 random
 * bytes, parses and validates serialized keys, and turns a key into a PrimitiveKey over its raw
 * bytes. The base class receives the primitive, key and format classes plus the type URL
 * identifying this key type. The manager reports symmetric key material and version 0.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305KeyManager extends KeyManagerBase {

    public XChaCha20Poly1305KeyManager() {
        super(AeadCipher.class, XChaCha20Poly1305Key.class, KeyFormatHelper.class, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
    }

    @Override
    public final void validateKey(KeyProto keyProto) {
        try {
            XChaCha20Poly1305Key key = (XChaCha20Poly1305Key) keyProto;
            // A key passes only if KeyVersions accepts its version and its value is exactly 32
            // bytes. A 16-byte key fails with GeneralSecurityException.
            KeyVersions.validateVersion(key.getVersion());
            if (key.getKeyValue().size() != 32) {
                throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
            }
        } catch (Throwable th) {
            // throwUnchecked rethrows the caught throwable unchanged, so callers receive
            // GeneralSecurityException, or ClassCastException from the cast, even though
            // validateKey declares no checked exception.
            throw throwUnchecked(th);
        }
    }

    @Override
    public final void validateKeyFormat(KeyProto xChaCha20Poly1305KeyFormat) {
    }

    @Override
    public final KeyTypeEnum.KeyMaterialType keyMaterialType() {
        return KeyTypeEnum.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final Object toPrimitive(KeyProto abstractMessage) {
        XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) abstractMessage;
        return new PrimitiveKey(xChaCha20Poly1305Key.getKeyValue().toByteArray());
    }

    @Override
    public final KeyProto createKey(KeyProto keyFormatProto) {
        // The new key gets a cleared version and a value of 32 fresh random bytes, the length
        // validateKey requires.
        ConnectionState.MessageBuilder builder = (XChaCha20Poly1305Key.Builder) XChaCha20Poly1305Key.DEFAULT_INSTANCE.dynamicMethod(5, null, null);
        builder.copyOnWrite();
        XChaCha20Poly1305Key.clearVersion((XChaCha20Poly1305Key) builder.instance);
        ByteSequence copyFrom = ByteSequence.copyFrom(RandomBytes.generate(32));
        builder.copyOnWrite();
        XChaCha20Poly1305Key.setKeyValue((XChaCha20Poly1305Key) builder.instance, copyFrom);
        return (XChaCha20Poly1305Key) builder.build();
    }

    @Override
    public final KeyProto parseKey(ByteSequence byteSequence) {
        return (XChaCha20Poly1305Key) ConnectionState.parseFrom(XChaCha20Poly1305Key.DEFAULT_INSTANCE, byteSequence);
    }

    @Override
    public final KeyProto parseKeyFormat(ByteSequence byteSequence) {
        return KeyFormatHelper.parseFormat(byteSequence);
    }

    /**
     * Relies on erasure. The cast to T is unchecked, so any Throwable is thrown as is while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * "throw throwUnchecked(th)".
     */
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
