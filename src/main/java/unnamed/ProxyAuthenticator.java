package unnamed;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.ProxySetting;

import java.util.List;

/**
 * Answers a proxy challenge with an authenticated request from the configured proxy credentials,
 * or returns null.
 */
public class ProxyAuthenticator implements ResolverFactory {
    @Override
    public HttpRequest intercept(ProxyRoute route, HttpResponse response) {
        List<AuthChallenge> proxyAuths = response.challenges();
        // Only the first challenge is used; a response without challenges yields null.
        if (!proxyAuths.isEmpty()) {
            AuthChallenge proxyAuth = proxyAuths.get(0);
            ProxySetting[] currentProxies = LemonUtilities.getProxyList(response.request.url.url);
            String proxyAuthField = response.request.headers.get("Proxy-Authorization");
            // If the first proxy has no username, or the request already carried
            // Proxy-Authorization, the user is asked through the native callback and null is
            // returned.
            if (currentProxies.length <= 0 || currentProxies[0].mUsername.isEmpty() || proxyAuthField != null && !proxyAuthField.isEmpty()) {
                BrowserClient.instance.onNeedProxyAuthenticationNativeCallback(currentProxies[0].mType, currentProxies[0].mAddress, currentProxies[0].mPort, proxyAuth.realm);
            } else {
                String username = currentProxies[0].mUsername;
                String password = currentProxies[0].mPassword;
                // Scheme matching ignores case. Only basic and digest are handled; any other
                // scheme yields null.
                String authScheme = proxyAuth.scheme.toLowerCase();
                ResolverFactory resolver = null;
                if (authScheme.equals("basic")) {
                    resolver = new BasicProxyAuthenticator(username, password);
                } else if (authScheme.equals("digest")) {
                    resolver = new DigestProxyAuthenticator(username, password);
                }
                if (resolver != null) {
                    return resolver.intercept(route, response);
                }
            }
        }
        return null;
    }
}
