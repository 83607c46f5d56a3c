/*
 * Creates security engine objects such as Cipher, Mac, KeyAgreement, KeyPairGenerator and
 * KeyFactory through per-type wrappers. It prefers an ordered list of security providers that is
 * built once when the class loads. Each shared factory copies that list at construction. getEngine
 * tries the providers in order and reports each failure, then falls back to a call with no
 * provider. Off Android the list is empty, so every request goes straight to that fallback.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

public final class EngineFactory2<T_WRAPPER extends KeyAgreementProvider<T_ENGINE>, T_ENGINE> {
    public static final Logger logger = Logger.getLogger(EngineFactory2.class.getName());
    public static List<Provider> providers;
    public static final EngineFactory2<DefaultCipherFactory, Cipher> cipherFactory;
    public static final EngineFactory2<MacEngineWrapper, Mac> macFactory;
    public static final EngineFactory2<KeyAgreementFactory, KeyAgreement> keyAgreementFactory;
    public static final EngineFactory2<KeyPairGeneratorWrapper, KeyPairGenerator> keyPairGeneratorFactory;
    public static final EngineFactory2<KeyFactoryProvider, KeyFactory> keyFactoryFactory;
    static {
        // Android is detected by looking up a platform class through the bootstrap loader without
        // initialising it; any exception leaves the flag false.
        boolean hasReflectiveFields = false;
        try {
            Class.forName("android.app.Application", false, null);
            hasReflectiveFields = true;
        } catch (Exception e) {
            // Ignored.
        }
        if (hasReflectiveFields) {
            // Providers keep this order, and any that are not registered are logged and left out,
            // so the list can hold zero, one or two entries.
            String[] prioritizedList = new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL"};
            List<Provider> providersFound = new ArrayList<Provider>();
            for (String name : prioritizedList) {
                Provider p = Security.getProvider(name);
                if (p != null) {
                    providersFound.add(p);
                } else {
                    logger.logp(Level.INFO, "com.google.crypto.tink.subtle.EngineFactory",
                            "toProviderList",
                            String.format("Provider %s not available", name));
                }
            }
            providers = providersFound;
        } else {
            providers = new ArrayList<Provider>();
        }
        // These factories must be built after providers is assigned, because the constructor
        // copies the static list. Built any earlier, they would hold null and getEngine would fail
        // at its first loop.
        cipherFactory = new EngineFactory2<>(new DefaultCipherFactory());
        macFactory = new EngineFactory2<>(new MacEngineWrapper());
        new EngineFactory2<>(new SignatureEngineWrapper());
        new EngineFactory2<>(new DigestEngineWrapper());
        keyAgreementFactory = new EngineFactory2<>(new KeyAgreementFactory());
        keyPairGeneratorFactory = new EngineFactory2<>(new KeyPairGeneratorWrapper());
        keyFactoryFactory = new EngineFactory2<>(new KeyFactoryProvider());
    }

    public T_WRAPPER wrapper;
    public List<Provider> providerList;
    /**
     * Set true by the constructor; getEngine throws instead of using the no-provider fallback only
     * when this is false.
     */
    public boolean isValidProvider;

    public EngineFactory2(T_WRAPPER wrapper) {
        this.wrapper = wrapper;
        this.providerList = providers;
        this.isValidProvider = true;
    }

    public final T_ENGINE getEngine(String name) {
        try {
            for (Provider p : this.providerList) {
                boolean createFailed;
                try {
                    // A trial creation tests whether this provider can supply the algorithm. On
                    // success a second, fresh engine is made and returned; on failure the
                    // exception is reported and the next provider is tried.
                    this.wrapper.createEngine(name, p);
                    createFailed = false;
                } catch (Exception e) {
                    ErrorSink.INSTANCE.report(e);
                    createFailed = true;
                }
                if (!createFailed) {
                    return this.wrapper.createEngine(name, p);
                }
            }
            if (!this.isValidProvider) {
                throw new GeneralSecurityException("No good Provider found.");
            }
            // Reached when the list is empty or every provider failed. For example, on Android
            // with only the second provider registered and unable to supply the algorithm, the
            // request ends here with a null provider.
            return this.wrapper.createEngine(name, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
