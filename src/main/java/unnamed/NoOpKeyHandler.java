/*
 * KeyStoreCipher that performs no cryptography: initKey does nothing, encrypt and decrypt hand
 * back their input, and getAlgorithm reports "None".
 */
package unnamed;

import android.content.Context;

import java.security.KeyStore;

public class NoOpKeyHandler implements KeyStoreCipher {
  @Override
  public void initKey(SecureStore.KeySpec keySpec, String alias, Context context) {
  }

  @Override
  public byte[] encrypt(SecureStore.KeySpec keySpec, int mode, KeyStore.Entry entry, byte[] data) {
    // The same array instance is returned, so changing the result also changes the caller's input.
    return data;
  }

  @Override
  public byte[] decrypt(SecureStore.KeySpec keySpec, int mode, KeyStore.Entry entry, byte[] data) {
    return data;
  }

  @Override
  public String getAlgorithm() {
    return "None";
  }
}
