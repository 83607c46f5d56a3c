/*
 * Answers proxy authentication challenges for OkHttp. It resends the challenged request with a
 * Basic Proxy-Authorization header built from a fixed username and password.
 */
package unnamed;

import java.nio.charset.Charset;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.Util;
import okio.ByteString;

public class ProxyAuthInterceptor implements Authenticator {
    public final String mPassword;
    public final String mUsername;

    public ProxyAuthInterceptor(String username, String password) {
        this.mUsername = username;
        this.mPassword = password;
    }

    @Override // okhttp3.Authenticator
    public Request authenticate(Route route, Response httpResponseBuilder) {
        Request httpRequest = httpResponseBuilder.request();
        String str2 = this.mUsername;
        String str3 = this.mPassword;
        Charset charset = Util.ISO_8859_1;
        // The credentials are "username:password" encoded as ISO-8859-1 bytes, then as Base64. For
        // example, "a" and "b" give "a:b", which becomes "Basic YTpi".
        String credentials = LogUtil2.concat("Basic ", ByteString.encodeString(str2 + ":" + str3, charset).base64());
        Request.Builder newBuilder = httpRequest.newBuilder();
        newBuilder.header("Proxy-Authorization", credentials);
        // A retried request is returned on every challenge, including when the same credentials
        // were just rejected, so the limit on retries comes from OkHttp.
        return newBuilder.build();
    }
}
