/*
 * Encrypts with ChaCha20 and authenticates with Poly1305 in the ChaCha20-Poly1305 AEAD layout, and
 * returns nonce, ciphertext and a 16-byte tag in one array. Subclasses supply the stream cipher
 * through createCipher. The constructor builds one instance starting at block counter 1 for the
 * payload and one at counter 0, whose first keystream block gives the one-time Poly1305 key.
 * encrypt lets ctrCipher write the nonce and ciphertext, reads the nonce back to derive that key,
 * builds the padded MAC input, runs Poly1305 inline and appends the tag.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public abstract class AbstractChaCha20Poly1305
  implements AeadCipher
{
  /**
   * Encrypts the payload; it starts at counter 1 so that block 0 stays free for the MAC key.
   */
  public final StreamCipher ctrCipher;
  /**
   * Uses the same key at counter 0; only the first block for each nonce is used, to derive the
   * Poly1305 key.
   */
  public final StreamCipher keyCipher;
  
  public AbstractChaCha20Poly1305(byte[] key)
  {
    this.ctrCipher = createCipher(key, 1);
    this.keyCipher = createCipher(key, 0);
  }
  
  /**
   * Must return a cipher over key whose keystream starts at block initialCounter; encrypt relies
   * on encryptInto writing the nonce before the ciphertext.
   */
  public abstract StreamCipher createCipher(byte[] key, int initialCounter);
  
  @Override
  public byte[] encrypt(byte[] plaintext, byte[] associatedData)
    throws GeneralSecurityException
  {
    // Rejects lengths for which the output size, nonce plus plaintext plus 16, would overflow an
    // int.
    if (plaintext.length > Integer.MAX_VALUE - this.ctrCipher.getNonceSize() - 16) {
      throw new GeneralSecurityException("plaintext too long");
    }
    ByteBuffer output = ByteBuffer.allocate(this.ctrCipher.getNonceSize() + plaintext.length + 16);
    if (output.remaining() < this.ctrCipher.getNonceSize() + plaintext.length + 16) {
      throw new IllegalArgumentException("Given ByteBuffer output is too small");
    }
    int start = output.position();
    // Writes the nonce and then the ciphertext, leaving the last 16 bytes free for the tag.
    this.ctrCipher.encryptInto(output, plaintext);
    // Rewinds so the nonce can be read back; after the read, position sits at the first ciphertext
    // byte.
    output.position(start);
    byte[] nonce = new byte[this.ctrCipher.getNonceSize()];
    output.get(nonce);
    // Hides the tag slot so that remaining() is exactly the ciphertext length.
    output.limit(output.limit() - 16);
    byte[] aad;
    if (associatedData == null) {
      aad = new byte[0];
    } else {
      aad = associatedData;
    }
    // Keystream block 0 for this nonce; its first 32 bytes are the Poly1305 key, r followed by s.
    ByteBuffer keyBlock = this.keyCipher.createBlock(nonce, 0);
    byte[] polyKey = new byte[32];
    keyBlock.get(polyKey);
    int aadPaddedLength;
    // Rounds the AAD length up to a multiple of 16; for example, 20 becomes 20 + 16 - 4 = 32.
    if (aad.length % 16 == 0) {
      aadPaddedLength = aad.length;
    } else {
      aadPaddedLength = aad.length + 16 - aad.length % 16;
    }
    int ciphertextLength = output.remaining();
    int remainder = ciphertextLength % 16;
    // Example: AAD of 20 bytes and ciphertext of 5 bytes give 32 + 16 = 48, so macBuffer holds 64
    // bytes, or four blocks; the zero-filled gaps supply the padding.
    int lengthsOffset = (remainder == 0 ? ciphertextLength : ciphertextLength + 16 - remainder) + aadPaddedLength;
    // MAC input: padded AAD, padded ciphertext, then both lengths.
    ByteBuffer macBuffer = ByteBuffer.allocate(lengthsOffset + 16).order(ByteOrder.LITTLE_ENDIAN);
    macBuffer.put(aad);
    macBuffer.position(aadPaddedLength);
    // Also advances output's position past the ciphertext, onto the tag slot that the later
    // put(tag) relies on.
    macBuffer.put(output);
    macBuffer.position(lengthsOffset);
    // Both lengths are 8-byte little-endian, as set by order() above.
    macBuffer.putLong(aad.length);
    macBuffer.putLong(ciphertextLength);
    byte[] macData = macBuffer.array();
    if (polyKey.length != 32) {
      throw new IllegalArgumentException("The key length in bytes must be 32.");
    }
    // Poly1305 over 26-bit limbs with the clamped key half r.
    long r0 = LittleEndianBytes.load26(polyKey, 0, 0) & 0x3ffffffL;
    // The masks clamp r, clearing the bits that the Poly1305 key format requires to be zero, split
    // across five 26-bit limbs.
    long r1 = LittleEndianBytes.load26(polyKey, 3, 2) & 0x3ffff03L;
    long r2 = LittleEndianBytes.load26(polyKey, 6, 4) & 0x3ffc0ffL;
    long r3 = LittleEndianBytes.load26(polyKey, 9, 6) & 0x3f03fffL;
    long r4 = LittleEndianBytes.load26(polyKey, 12, 8) & 0xfffffL;
    // Multiplying by 5 folds products above 2^130 back in, since 2^130 is congruent to 5 modulo
    // 2^130 - 5.
    long s1 = r1 * 5L;
    long s2 = r2 * 5L;
    long s3 = r3 * 5L;
    long s4 = r4 * 5L;
    // 16 data bytes plus one byte for the appended 1 that marks the end of the block.
    byte[] block = new byte[17];
    long h1 = 0L;
    long h2 = 0L;
    long h3 = 0L;
    long h4 = 0L;
    long h0 = 0L;
    int offset = 0;
    // macData length is always a multiple of 16 here, so every block is full.
    while (offset < macData.length) {
      int length = Math.min(16, macData.length - offset);
      System.arraycopy(macData, offset, block, 0, length);
      // For a full block this sets byte 16, which is bit 128 of the block value.
      block[length] = 1;
      if (length != 16) {
        length++;
        Arrays.fill(block, length, 17, (byte) 0);
      }
      long a0 = LittleEndianBytes.load26(block, 0, 0) + h0;
      long a1 = LittleEndianBytes.load26(block, 3, 2) + h1;
      long a2 = LittleEndianBytes.load26(block, 6, 4) + h2;
      long a3 = LittleEndianBytes.load26(block, 9, 6) + h3;
      // Limb 4 starts at bit 104, so block[16] shifted by 24 lands on bit 128.
      long a4 = h4 + (LittleEndianBytes.load26(block, 12, 8) | block[16] << 24);
      // Schoolbook product of h and r modulo 2^130 - 5, with each limb's carry chained into the
      // next.
      long d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
      long d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 >> 26);
      long d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 >> 26);
      long d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 >> 26);
      long d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 >> 26);
      h4 = d4 & 0x3ffffffL;
      // The carry out of limb 4 is worth 2^130, so it re-enters limb 0 multiplied by 5.
      long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
      offset += 16;
      h2 = d2 & 0x3ffffffL;
      h3 = d3 & 0x3ffffffL;
      h0 = carry & 0x3ffffffL;
      h1 = (d1 & 0x3ffffffL) + (carry >> 26);
    }
    // Full carry propagation, so that each limb fits in 26 bits before the final reduction.
    long c2 = h2 + (h1 >> 26);
    long f2 = c2 & 0x3ffffffL;
    long c3 = h3 + (c2 >> 26);
    long f3 = c3 & 0x3ffffffL;
    long c4 = h4 + (c3 >> 26);
    long f4 = c4 & 0x3ffffffL;
    long c0 = (c4 >> 26) * 5L + h0;
    long f0 = c0 & 0x3ffffffL;
    long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
    // Compute h + 5 - 2^130 and pick it if it does not underflow.
    long g0 = f0 + 5L;
    long g1 = (g0 >> 26) + f1;
    long g2 = f2 + (g1 >> 26);
    long g3 = f3 + (g2 >> 26);
    // Subtracts 2^130, which is 2^26 at limb 4's offset; a negative result means h was already
    // below 2^130 - 5.
    long g4 = f4 + (g3 >> 26) - 67108864L;
    // Spreads the sign bit: all ones keeps h and all zeros takes g, with no branch.
    long keepMask = g4 >> 63;
    long takeMask = ~keepMask;
    long t1 = f1 & keepMask | g1 & 0x3ffffffL & takeMask;
    long t2 = f2 & keepMask | g2 & 0x3ffffffL & takeMask;
    long t3 = f3 & keepMask | g3 & 0x3ffffffL & takeMask;
    // Packs the limbs into four 32-bit words and adds s (key bytes 16 to 31) with carries;
    // dropping the last carry gives the sum modulo 2^128.
    long out0 = LittleEndianBytes.load32(polyKey, 16) + ((f0 & keepMask | g0 & 0x3ffffffL & takeMask | t1 << 26) & 0xffffffffL);
    long out1 = LittleEndianBytes.load32(polyKey, 20) + ((t1 >> 6 | t2 << 20) & 0xffffffffL) + (out0 >> 32);
    long out2 = LittleEndianBytes.load32(polyKey, 24) + ((t2 >> 12 | t3 << 14) & 0xffffffffL) + (out1 >> 32);
    long out3 = LittleEndianBytes.load32(polyKey, 28) + ((t3 >> 18 | (f4 & keepMask | g4 & takeMask) << 8) & 0xffffffffL) + (out2 >> 32)
        & 0xffffffffL;
    byte[] tag = new byte[16];
    LittleEndianBytes.store32(tag, out0 & 0xffffffffL, 0);
    LittleEndianBytes.store32(tag, out1 & 0xffffffffL, 4);
    LittleEndianBytes.store32(tag, out2 & 0xffffffffL, 8);
    LittleEndianBytes.store32(tag, out3, 12);
    // Reopens the tag slot; position is already there from the earlier put, so the tag fills the
    // last 16 bytes.
    output.limit(output.limit() + 16);
    output.put(tag);
    return output.array();
  }
}
