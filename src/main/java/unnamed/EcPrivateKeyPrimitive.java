/*
 * ProtoMessage type whose constructor accepts an EC private key, output prefix, message suffix,
 * encoding and hash, and keeps no state.
 */
package unnamed;

import java.security.interfaces.ECPrivateKey;

public final class EcPrivateKeyPrimitive implements ProtoMessage {

  public EcPrivateKeyPrimitive(
      ECPrivateKey privateKey, byte[] outputPrefix, String messageSuffix,
      CompressionMode encoding, HashAlgorithm hash) {
  }
}
