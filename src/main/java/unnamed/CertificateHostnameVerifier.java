package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Checks the server certificate against the hostname the engine names (the request may go to an
 * address, not a name) instead of the URL's host, and also accepts the extra hostnames it adds.
 */
public class CertificateHostnameVerifier implements HostnameVerifier {
    public String hostname;
    public final List<String> hostnames = new ArrayList<>();

    public void addHostnames(String[] names) {
        Collections.addAll(hostnames, names);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        if (OkHostnameVerifier.INSTANCE.verify(hostname != null ? hostname : host, session)) {
            return true;
        }
        for (String name : hostnames) {
            if (OkHostnameVerifier.INSTANCE.verify(name, session)) {
                return true;
            }
        }
        return false;
    }
}
