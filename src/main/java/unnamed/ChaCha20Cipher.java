package unnamed;

/**
 * ChaCha20 with a 96-bit nonce and a 32-bit block counter.
 */
public final class ChaCha20Cipher extends StreamCipher {
  public ChaCha20Cipher(byte[] key, int initialCounter) {
    super(key, initialCounter);
  }

  @Override
  public final int getNonceSize() {
    return 12;
  }

  @Override
  public final int[] buildState(int[] nonce, int counter) {
    if (nonce.length != 3) {
      throw new IllegalArgumentException(String.format(
          "ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length << 5));
    }

    int[] state = new int[16];
    initState(state, StandardRowDecoder);

    // Counter is pushed down, to allocate 96 bits for the nonce
    state[12] = counter;
    System.arraycopy(nonce, 0, state, 13, nonce.length);

    return state;
  }
}
