/*
 * Key manager for AES-GCM keys, registered under the Tink AesGcmKey type URL. It checks keys and
 * key formats and turns a stored key's bytes into an AesGcmCipher. It also creates fresh keys
 * filled with random bytes of the format's size, and parses serialized keys and formats from byte
 * sequences.
 */
package unnamed;

public final class AesGcmKeyManager extends KeyManagerBase {
  public AesGcmKeyManager() {
    super(AeadCipher.class, AesGcmKey.class, AesGcmKeyFormat.class, "type.googleapis.com/google.crypto.tink.AesGcmKey");
  }

  @Override
  public final void a(KeyProto param) {
    AesGcmKey aesGcmKey = (AesGcmKey) param;
    // A key is rejected if its version or its byte length fails the shared checks; the size comes
    // from the stored key bytes themselves.
    KeyVersions.validateVersion(aesGcmKey.getVersion());
    KeyVersions.validateKeySize(aesGcmKey.zw().size());
  }

  @Override
  public final void b(KeyProto param) {
    AesGcmKeyFormat aesGcmKeyFormat = (AesGcmKeyFormat) param;
    KeyVersions.validateKeySize(aesGcmKeyFormat.getKeySize());
  }

  @Override
  public final KeyTypeEnum.MaterialType bw() {
    return KeyTypeEnum.MaterialType.SYMMETRIC;
  }

  @Override
  public final Object c(KeyProto param2) {
    AesGcmKey param = (AesGcmKey) param2;
    return new AesGcmCipher(param.zw().toByteArray());
  }


  @Override
  public final KeyProto e(KeyProto param) {
    AesGcmKeyFormat keyFormat = (AesGcmKeyFormat) param;
    ConnectionState.Builder aesGcmKey = (AesGcmKey.a) AesGcmKey.zzgro.a(5, null, null);
    // Key material is random bytes of exactly the format's size: a 16-byte format yields 16 random
    // bytes. So a format that passes b produces key bytes whose length also passes the size check
    // in a.
    ByteSequence keyValue = ByteSequence.copyFrom(RandomBytes.generate(keyFormat.getKeySize()));
    aesGcmKey.copyOnWrite();
    AesGcmKey.a((AesGcmKey) aesGcmKey.instance, keyValue);
    aesGcmKey.copyOnWrite();
    AesGcmKey.a((AesGcmKey) aesGcmKey.instance);
    return (AesGcmKey) aesGcmKey.build();
  }

  @Override
  public final KeyProto f(ByteSequence bytes) {
    return (AesGcmKey)ConnectionState.parseFrom(AesGcmKey.zzgro, bytes);
  }


  @Override
  public final KeyProto g(ByteSequence bytes) {
    return (AesGcmKeyFormat)ConnectionState.parseFrom(AesGcmKeyFormat.zzgrp, bytes);
  }

  @Override
  public final int getVersion() {
    return 0;
  }
}
