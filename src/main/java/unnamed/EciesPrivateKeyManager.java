/*
 * Manages elliptic-curve integrated-encryption private keys for a key registry. It validates keys
 * and key formats, parses both from bytes, generates new key pairs, and turns a stored key into a
 * decrypting primitive. createKey and createPrimitive mirror each other. createKey writes the
 * public point and private scalar into messages as big-endian bytes, and createPrimitive reads the
 * scalar back on the curve named in the embedded public key's parameters. Checked exceptions from
 * the security APIs leave both methods undeclared through sneakyThrow.
 */
package unnamed;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;

public final class EciesPrivateKeyManager
        extends KeyManagerBase
        implements PrivateKeyManagerSpec<ProtoMessage> {
    public EciesPrivateKeyManager() {
        super(ProtoMessage.class, EciesPrivateKeyMessage.class, EciesKeyFormatMessage.class, "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
    }

    @Override
    public final void validateKey(KeyProto keyProto) {
        EciesPrivateKeyMessage eciesAeadHkdfPrivateKey = (EciesPrivateKeyMessage) keyProto;
        KeyVersions.validateVersion(eciesAeadHkdfPrivateKey.getVersion());
        Preconditions.validateParams(eciesAeadHkdfPrivateKey.getPublicKey().getParams());
    }

    @Override
    public final void validateKeyFormat(KeyProto keyProto) {
        // A key format carries only parameters, so they are all this method validates.
        Preconditions.validateParams(((EciesKeyFormatMessage) keyProto).getParams());
    }

    @Override
    public final KeyTypeEnum.KeyMaterialType getKeyMaterialType() {
        return KeyTypeEnum.KeyMaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public final Object createPrimitive(KeyProto keyProto) {
        try {
            EciesPrivateKeyMessage privateKey = (EciesPrivateKeyMessage) keyProto;
            EciesParamsMessage eciesAeadHkdfPublicKey = privateKey.getPublicKey().getParams();
            KemParamsMessage params = eciesAeadHkdfPublicKey.getKemParams();
            EllipticCurveKind curveType = Preconditions.toCurveType(params.getCurveType());
            byte[] sB = privateKey.getKeyValue().toByteArray();
            ECParameterSpec ecSpec = Preconditions.getCurveSpec(curveType);
            // Signum 1 reads the bytes as an unsigned big-endian number. A leading 0x00 written by
            // toByteArray is therefore harmless, and a first byte of 0xFF means 255, not -1.
            BigInteger bS = new BigInteger(1, sB);
            ECPrivateKeySpec ecPrivateKeySpec =
                    new ECPrivateKeySpec(bS, ecSpec);
            KeyFactory keyFactory =
                    EngineFactory2.keyFactoryFactory.getEngine("EC");
            ECPrivateKey ecPrivateKey = (ECPrivateKey) keyFactory
                    .generatePrivate(ecPrivateKeySpec);
            DemHelper d = new DemHelper(eciesAeadHkdfPublicKey.getDemParams().getKeyTemplate());
            return new EciesDecrypter(ecPrivateKey, params.getSalt().toByteArray(),
                    Preconditions.toHashAlgorithm(params.getHashType()),
                    Preconditions.toPointFormat(eciesAeadHkdfPublicKey.getPointFormat()), d);
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from the key factory, is rethrown
            // unchanged and undeclared, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final KeyProto createKey(KeyProto keyProto) {
        try {
            EciesKeyFormatMessage keyFormat = (EciesKeyFormatMessage) keyProto;
            ECParameterSpec ecSpec =
                    Preconditions.getCurveSpec(Preconditions
                            .toCurveType(keyFormat.getParams().getKemParams().getCurveType()));
            KeyPairGenerator keyGen =
                    EngineFactory2.keyPairGeneratorFactory.getEngine("EC");
            keyGen.initialize(ecSpec);
            KeyPair keyPair = keyGen.generateKeyPair();
            ECPublicKey pubKey = (ECPublicKey) keyPair.getPublic();
            ECPrivateKey privKey = (ECPrivateKey) keyPair.getPrivate();
            ECPoint w = pubKey.getW();
            ConnectionState.MessageBuilder builder =
                    (EciesPublicKeyMessage.Builder) EciesPublicKeyMessage.DEFAULT_INSTANCE.invokeMethod(5, null, null);
            // Every write to builder.instance in this method is preceded by copyOnWrite; any new
            // field setter should keep that order.
            builder.copyOnWrite();
            EciesPublicKeyMessage.initVersion((EciesPublicKeyMessage) builder.instance);
            EciesParamsMessage eciesAeadHkdfPublicKey = keyFormat.getParams();
            builder.copyOnWrite();
            EciesPublicKeyMessage.setParams((EciesPublicKeyMessage) builder.instance, eciesAeadHkdfPublicKey);
            // BigInteger.toByteArray gives the shortest two's-complement form, so a value whose
            // top bit is set gains a leading zero byte; 255, for example, is stored as the two
            // bytes 00 FF.
            ByteSequence x = ByteSequence.copyFrom(w.getAffineX().toByteArray());
            builder.copyOnWrite();
            EciesPublicKeyMessage.setX((EciesPublicKeyMessage) builder.instance, x);
            ByteSequence y = ByteSequence.copyFrom(w.getAffineY().toByteArray());
            builder.copyOnWrite();
            EciesPublicKeyMessage.setY((EciesPublicKeyMessage) builder.instance, y);
            EciesPublicKeyMessage publicKey = (EciesPublicKeyMessage) builder.build();
            ConnectionState.MessageBuilder privBuilder =
                    (EciesPrivateKeyMessage.Builder) EciesPrivateKeyMessage.DEFAULT_INSTANCE
                            .invokeMethod(5, null, null);
            privBuilder.copyOnWrite();
            EciesPrivateKeyMessage.initVersion((EciesPrivateKeyMessage) privBuilder.instance);
            privBuilder.copyOnWrite();
            EciesPrivateKeyMessage.setPublicKey((EciesPrivateKeyMessage) privBuilder.instance, publicKey);
            ByteSequence s = ByteSequence.copyFrom(privKey.getS().toByteArray());
            privBuilder.copyOnWrite();
            EciesPrivateKeyMessage.setKeyValue((EciesPrivateKeyMessage) privBuilder.instance, s);
            return (EciesPrivateKeyMessage) privBuilder.build();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final KeyProto parseKey(ByteSequence bytes) {
        // Parses the bytes as a private-key message, using its default instance as the prototype.
        return (EciesPrivateKeyMessage) ConnectionState.parseFrom(EciesPrivateKeyMessage.DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final KeyProto parseKeyFormat(ByteSequence bytes) {
        return (EciesKeyFormatMessage) ConnectionState.parseFrom(EciesKeyFormatMessage.DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final int getVersion() {
        // Version reported for this key type; validateKey checks each key's version through
        // KeyVersions.
        return 0;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
