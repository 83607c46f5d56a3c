/*
 * Answers proxy authentication challenges for OkHttp using credentials from the proxy list for the
 * request URL. Only the first challenge and the first proxy are used. When that proxy has a
 * username and the request has no Proxy-Authorization header yet, a basic or digest authenticator
 * builds the retry request. Otherwise, if a proxy exists, the browser client is asked to prompt
 * through its native callback. Returning null tells OkHttp not to retry.
 */
package unnamed;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.ProxySetting;

import java.io.IOException;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Challenge;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class ProxyAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        List<Challenge> proxyAuths = response.challenges();
        if (!proxyAuths.isEmpty()) {
            Challenge proxyAuth = proxyAuths.get(0);
            ProxySetting[] currentProxies = LemonUtilities.getProxyList(response.request().url().toString());
            String proxyAuthField = response.request().header("Proxy-Authorization");
            // A non-empty Proxy-Authorization header means this request already carried
            // credentials, so it goes to the prompt instead of resending the same ones.
            if (currentProxies.length <= 0 || currentProxies[0].mUsername.isEmpty() || proxyAuthField != null && !proxyAuthField.isEmpty()) {
                if (currentProxies.length > 0) {
                    // The proxy type, address, port and the challenge realm are passed so the
                    // prompt can name the proxy.
                    BrowserClient.instance.onNeedProxyAuthenticationNativeCallback(currentProxies[0].mType, currentProxies[0].mAddress, currentProxies[0].mPort, proxyAuth.realm());
                }
            } else {
                String username = currentProxies[0].mUsername;
                String password = currentProxies[0].mPassword;
                // Lowercased so "Basic" and "BASIC" both match.
                String authScheme = proxyAuth.scheme().toLowerCase();
                Authenticator resolver = null;
                if (authScheme.equals("basic")) {
                    resolver = new ProxyAuthInterceptor(username, password);
                } else if (authScheme.equals("digest")) {
                    resolver = new DigestProxyAuthenticator(username, password);
                }
                // Any scheme other than basic or digest leaves resolver null and falls through to
                // return null.
                if (resolver != null) {
                    return resolver.authenticate(route, response);
                }
            }
        }
        return null;
    }
}
