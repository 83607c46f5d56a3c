/*
 * Keeps one shared CipherSuite object per cipher name in a process-wide sorted map, so repeated
 * lookups of a name yield the same instance and can be compared by reference. Class initialization
 * fills the map: each public constant and each call in the static block goes through getInstance,
 * which creates and stores an instance on first request. forNames sends a list of names through
 * the same cache and returns a read-only list. The map is shared static state that getInstance
 * guards with the class lock, while the public constructor creates instances outside the cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registry of TLS cipher suites, identified by their Java names.
 */
public final class CipherSuite {

  /**
   * Static fields initialize in textual order, so this comparator must be set before INSTANCES,
   * and INSTANCES before the constants below. Each constant calls getInstance, which would hit a
   * null map and fail class initialization if INSTANCES were declared after them.
   */
  public static final Comparator<String> ORDER_COMPARATOR = new CipherSuiteNameComparator();

  /**
   * A cache of CipherSuite instances organized as a map from String cipher name to instance.
   */
  public static final Map<String, CipherSuite> INSTANCES = new TreeMap<>(ORDER_COMPARATOR);

  /**
   * Each constant holds the cached instance for its name, so any later getInstance call that the
   * comparator matches to this name returns this very object rather than a new one.
   */
  public static final CipherSuite SSL_RSA_WITH_3DES_EDE_CBC_SHA =
      getInstance("SSL_RSA_WITH_3DES_EDE_CBC_SHA");

  public static final CipherSuite TLS_RSA_WITH_AES_128_CBC_SHA =
      getInstance("TLS_RSA_WITH_AES_128_CBC_SHA");
  public static final CipherSuite TLS_RSA_WITH_AES_256_CBC_SHA =
      getInstance("TLS_RSA_WITH_AES_256_CBC_SHA");
  public static final CipherSuite TLS_RSA_WITH_AES_128_GCM_SHA256 =
      getInstance("TLS_RSA_WITH_AES_128_GCM_SHA256");
  public static final CipherSuite TLS_RSA_WITH_AES_256_GCM_SHA384 =
      getInstance("TLS_RSA_WITH_AES_256_GCM_SHA384");
  public static final CipherSuite TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA =
      getInstance("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
  public static final CipherSuite TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA =
      getInstance("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA");
  public static final CipherSuite TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 =
      getInstance("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
  public static final CipherSuite TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384 =
      getInstance("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384");
  public static final CipherSuite TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256 =
      getInstance("TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256");
  public static final CipherSuite TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256 =
      getInstance("TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256");
  public static final CipherSuite TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256 =
      getInstance("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256");
  public static final CipherSuite TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384 =
      getInstance("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384");

  // Registers the remaining known suites in the cache.
  static {
    // Return values are dropped because each call only needs to insert an entry. Later getInstance
    // or forNames calls for these names then return the stored object instead of creating one, and
    // names already present are left as they are.
    getInstance("SSL_RSA_WITH_NULL_MD5");
    getInstance("SSL_RSA_WITH_NULL_SHA");
    getInstance("SSL_RSA_EXPORT_WITH_RC4_40_MD5");
    getInstance("SSL_RSA_WITH_RC4_128_MD5");
    getInstance("SSL_RSA_WITH_RC4_128_SHA");
    getInstance("SSL_RSA_EXPORT_WITH_DES40_CBC_SHA");
    getInstance("SSL_RSA_WITH_DES_CBC_SHA");
    getInstance("SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA");
    getInstance("SSL_DHE_DSS_WITH_DES_CBC_SHA");
    getInstance("SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA");
    getInstance("SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA");
    getInstance("SSL_DHE_RSA_WITH_DES_CBC_SHA");
    getInstance("SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA");
    getInstance("SSL_DH_anon_EXPORT_WITH_RC4_40_MD5");
    getInstance("SSL_DH_anon_WITH_RC4_128_MD5");
    getInstance("SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA");
    getInstance("SSL_DH_anon_WITH_DES_CBC_SHA");
    getInstance("SSL_DH_anon_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_KRB5_WITH_DES_CBC_SHA");
    getInstance("TLS_KRB5_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_KRB5_WITH_RC4_128_SHA");
    getInstance("TLS_KRB5_WITH_DES_CBC_MD5");
    getInstance("TLS_KRB5_WITH_3DES_EDE_CBC_MD5");
    getInstance("TLS_KRB5_WITH_RC4_128_MD5");
    getInstance("TLS_KRB5_EXPORT_WITH_DES_CBC_40_SHA");
    getInstance("TLS_KRB5_EXPORT_WITH_RC4_40_SHA");
    getInstance("TLS_KRB5_EXPORT_WITH_DES_CBC_40_MD5");
    getInstance("TLS_KRB5_EXPORT_WITH_RC4_40_MD5");
    getInstance("TLS_DHE_DSS_WITH_AES_128_CBC_SHA");
    getInstance("TLS_DHE_RSA_WITH_AES_128_CBC_SHA");
    getInstance("TLS_DH_anon_WITH_AES_128_CBC_SHA");
    getInstance("TLS_DHE_DSS_WITH_AES_256_CBC_SHA");
    getInstance("TLS_DHE_RSA_WITH_AES_256_CBC_SHA");
    getInstance("TLS_DH_anon_WITH_AES_256_CBC_SHA");
    getInstance("TLS_RSA_WITH_NULL_SHA256");
    getInstance("TLS_RSA_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_RSA_WITH_AES_256_CBC_SHA256");
    getInstance("TLS_DHE_DSS_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_RSA_WITH_CAMELLIA_128_CBC_SHA");
    getInstance("TLS_DHE_DSS_WITH_CAMELLIA_128_CBC_SHA");
    getInstance("TLS_DHE_RSA_WITH_CAMELLIA_128_CBC_SHA");
    getInstance("TLS_DHE_RSA_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_DHE_DSS_WITH_AES_256_CBC_SHA256");
    getInstance("TLS_DHE_RSA_WITH_AES_256_CBC_SHA256");
    getInstance("TLS_DH_anon_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_DH_anon_WITH_AES_256_CBC_SHA256");
    getInstance("TLS_RSA_WITH_CAMELLIA_256_CBC_SHA");
    getInstance("TLS_DHE_DSS_WITH_CAMELLIA_256_CBC_SHA");
    getInstance("TLS_DHE_RSA_WITH_CAMELLIA_256_CBC_SHA");
    getInstance("TLS_PSK_WITH_RC4_128_SHA");
    getInstance("TLS_PSK_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_PSK_WITH_AES_128_CBC_SHA");
    getInstance("TLS_PSK_WITH_AES_256_CBC_SHA");
    getInstance("TLS_RSA_WITH_SEED_CBC_SHA");
    getInstance("TLS_DHE_RSA_WITH_AES_128_GCM_SHA256");
    getInstance("TLS_DHE_RSA_WITH_AES_256_GCM_SHA384");
    getInstance("TLS_DHE_DSS_WITH_AES_128_GCM_SHA256");
    getInstance("TLS_DHE_DSS_WITH_AES_256_GCM_SHA384");
    getInstance("TLS_DH_anon_WITH_AES_128_GCM_SHA256");
    getInstance("TLS_DH_anon_WITH_AES_256_GCM_SHA384");
    getInstance("TLS_EMPTY_RENEGOTIATION_INFO_SCSV");
    getInstance("TLS_FALLBACK_SCSV");
    getInstance("TLS_ECDH_ECDSA_WITH_NULL_SHA");
    getInstance("TLS_ECDH_ECDSA_WITH_RC4_128_SHA");
    getInstance("TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA");
    getInstance("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA");
    getInstance("TLS_ECDHE_ECDSA_WITH_NULL_SHA");
    getInstance("TLS_ECDHE_ECDSA_WITH_RC4_128_SHA");
    getInstance("TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA");
    getInstance("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA");
    getInstance("TLS_ECDH_RSA_WITH_NULL_SHA");
    getInstance("TLS_ECDH_RSA_WITH_RC4_128_SHA");
    getInstance("TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA");
    getInstance("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA");
    getInstance("TLS_ECDHE_RSA_WITH_NULL_SHA");
    getInstance("TLS_ECDHE_RSA_WITH_RC4_128_SHA");
    getInstance("TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_ECDH_anon_WITH_NULL_SHA");
    getInstance("TLS_ECDH_anon_WITH_RC4_128_SHA");
    getInstance("TLS_ECDH_anon_WITH_3DES_EDE_CBC_SHA");
    getInstance("TLS_ECDH_anon_WITH_AES_128_CBC_SHA");
    getInstance("TLS_ECDH_anon_WITH_AES_256_CBC_SHA");
    getInstance("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384");
    getInstance("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA384");
    getInstance("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384");
    getInstance("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256");
    getInstance("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA384");
    getInstance("TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256");
    getInstance("TLS_ECDH_ECDSA_WITH_AES_256_GCM_SHA384");
    getInstance("TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256");
    getInstance("TLS_ECDH_RSA_WITH_AES_256_GCM_SHA384");
    getInstance("TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA");
    getInstance("TLS_ECDHE_PSK_WITH_AES_256_CBC_SHA");
  }

  /**
   * Returns the cipher suite for {@code javaName}.
   */
  public static synchronized CipherSuite getInstance(String javaName) {
    // TreeMap finds keys with ORDER_COMPARATOR rather than String.equals, so a name that the
    // comparator ranks equal to a stored key returns that key's instance.
    CipherSuite result = INSTANCES.get(javaName);
    // The lookup and insert both run under the class lock. Two threads asking for a new name at
    // once therefore cannot each create and store a different instance, because the second caller
    // sees the first caller's entry.
    if (result == null) {
      result = new CipherSuite(javaName);
      INSTANCES.put(javaName, result);
    }
    return result;
  }

  /**
   * Returns an unmodifiable list containing the specified cipher suites.
   */
  public static List<CipherSuite> forNames(String... names) {
    // Capacity matches the input, and the output keeps argument order and duplicates. For example,
    // forNames("TLS_FALLBACK_SCSV", "TLS_FALLBACK_SCSV") yields a two-element list holding the
    // same object twice. With no names the result is an empty list, and a null array throws at
    // names.length.
    List<CipherSuite> result = new ArrayList<>(names.length);
    for (String name : names) {
      // Unknown names are not rejected: getInstance creates and caches a new instance for them, so
      // the shared map grows with every distinct name passed in.
      result.add(getInstance(name));
    }
    // Callers get a read-only view, and add or set on it throws UnsupportedOperationException.
    return Collections.unmodifiableList(result);
  }

  /**
   * Never null, since the constructor rejects null, and fixed once constructed.
   */
  public final String javaName;

  /**
   * Returns the Java name of this cipher suite.
   */
  @Override
  public String toString() {
    return javaName;
  }

  /**
   * Calling this directly skips the cache, so the result is not stored in INSTANCES. Because
   * equals is not overridden, it is also unequal to the cached instance of the same name.
   */
  public CipherSuite(String javaName) {
    if (javaName == null) throw new NullPointerException();
    this.javaName = javaName;
  }
}
