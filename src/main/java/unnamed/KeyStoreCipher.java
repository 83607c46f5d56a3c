/*
 * Declares a cipher strategy over a keystore wrapper. One method names the algorithm, one sets up
 * a key under an alias, and two turn byte arrays into encrypted or decrypted byte arrays using a
 * keystore entry and an integer key gravity. Every method lets the checked security and crypto
 * exceptions escape rather than wrapping them.
 */
package unnamed;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateNotYetValidException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface KeyStoreCipher {

    String getAlgorithm();

    void initKey(SecureStorage.KeyStoreWrapper keystoreWrapper, String alias, Context context) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * Only encrypt declares CertificateNotYetValidException, while only decrypt and initKey
     * declare InvalidAlgorithmParameterException.
     */
    byte[] encrypt(SecureStorage.KeyStoreWrapper keystoreWrapper, int keyGravity, KeyStore.Entry entry, byte[] value)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, CertificateNotYetValidException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    byte[] decrypt(SecureStorage.KeyStoreWrapper keystoreWrapper, int keyGravity, KeyStore.Entry entry, byte[] value)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

}
