/*
 * Rebuilds a presented certificate chain into a path that ends at a trusted certificate. Starting
 * from the first certificate, it asks the trust root lookup for an issuer of the last certificate
 * in the result; failing that, it searches the remaining presented certificates for one that
 * signed it. It returns at a self-signed trusted certificate, or at a dead end once a trusted one
 * was found. It throws when no trusted certificate is reached or the step limit runs out.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustChainCleaner extends ChainCleaner {
    public final TrustRootLookup trustRootFinder;

    public TrustChainCleaner(TrustRootLookup trustRootLookup) {
        this.trustRootFinder = trustRootLookup;
    }

    /**
     * Compares the issuer name with the candidate's subject name first, then verifies the
     * signature with the candidate's public key; any GeneralSecurityException counts as not
     * signed.
     */
    public final boolean signedBy(X509Certificate x509Certificate, X509Certificate x509Certificate2) {
        if (!x509Certificate.getIssuerDN().equals(x509Certificate2.getSubjectDN())) {
            return false;
        }
        try {
            x509Certificate.verify(x509Certificate2.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException {
        // Works on a copy, so removing used certificates leaves the caller's list intact; the
        // first entry is the leaf, and an empty list makes removeFirst throw
        // NoSuchElementException.
        Deque arrayDeque = new ArrayDeque(list);
        List arrayList = new ArrayList();
        arrayList.add(arrayDeque.removeFirst());
        boolean foundTrustedCertificate = false;
        int i = 0;
        // Each pass adds at most one certificate, so the loop makes at most nine passes before the
        // chain is rejected as too long.
        while (i < 9) {
            Iterator it;
            X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
            X509Certificate trustedCert = this.trustRootFinder.findIssuer(x509Certificate);
            if (trustedCert != null) {
                // The trusted certificate is appended unless the result holds only the leaf and
                // the leaf is that trusted certificate; for example, a leaf found directly in the
                // trust store is not listed twice.
                if (arrayList.size() > 1 || !x509Certificate.equals(trustedCert)) {
                    arrayList.add(trustedCert);
                }
                // A self-signed trusted certificate ends the chain.
                if (signedBy(trustedCert, trustedCert)) {
                    return arrayList;
                }
                // A trusted certificate that is not self-signed is treated as an intermediate, so
                // the loop keeps looking for its issuer.
                foundTrustedCertificate = true;
            } else {
                boolean signerFound = false;
                it = arrayDeque.iterator();
                while (it.hasNext()) {
                    X509Certificate x509Certificate2 = (X509Certificate) it.next();
                    if (signedBy(x509Certificate, x509Certificate2)) {
                        // The matched signer is removed from the pool so it cannot be chosen
                        // again.
                        it.remove();
                        arrayList.add(x509Certificate2);
                        signerFound = true;
                        break;
                    }
                }
                if (!signerFound) {
                    // With no trusted certificate yet, a missing signer fails the chain; after one
                    // was found, the chain built so far is returned.
                    if (!foundTrustedCertificate) {
                        throw new SSLPeerUnverifiedException(
                                StringHelper.concat("Failed to find a trusted cert that signed ", x509Certificate));
                    }
                    return arrayList;
                }
            }
            i++;
        }
        throw new SSLPeerUnverifiedException(StringHelper.concat("Certificate chain too long: ", arrayList));
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing depend only on the trust root lookup.
        return obj == this || ((obj instanceof TrustChainCleaner) && ((TrustChainCleaner) obj).trustRootFinder.equals(this.trustRootFinder));
    }

    @Override
    public int hashCode() {
        return this.trustRootFinder.hashCode();
    }
}
