package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.Util;
import okio.ByteString;

/**
 * Answers a Digest proxy challenge (RFC 2617: MD5 or MD5-sess, qop "auth" when the proxy offers it)
 * with a Proxy-Authorization header built from the proxy credentials.
 */
public class DigestProxyAuthenticator implements Authenticator {
    public final String mUsername;
    public final String mPassword;
    public int nonceCount;

    public DigestProxyAuthenticator(String username, String password) {
        this.mUsername = username;
        this.mPassword = password;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        Map<String, String> params = null;
        for (String header : response.headers("Proxy-Authenticate")) {
            if (header.regionMatches(true, 0, "Digest ", 0, 7)) {
                params = parseParams(header.substring(7));
                break;
            }
        }
        if (params == null || params.get("nonce") == null) {
            return null;
        }
        String realm = params.containsKey("realm") ? params.get("realm") : "";
        String nonce = params.get("nonce");
        String algorithm = params.get("algorithm");
        String qop = params.get("qop");
        boolean qopAuth = qop != null && qop.toLowerCase(Locale.US).contains("auth");

        Request request = response.request();
        HttpUrl url = request.url();
        // A tunnel is asked for by host and port; a plain proxied request by its full URL.
        String uri = "CONNECT".equals(request.method()) || url.isHttps()
                ? url.host() + ":" + url.port() : url.toString();

        String cnonce = ByteString.of(randomBytes()).hex();
        String ha1 = md5(mUsername + ":" + realm + ":" + mPassword);
        if ("MD5-sess".equalsIgnoreCase(algorithm)) {
            ha1 = md5(ha1 + ":" + nonce + ":" + cnonce);
        }
        String ha2 = md5(request.method() + ":" + uri);
        String nc = String.format(Locale.US, "%08x", ++nonceCount);
        String digest = qopAuth
                ? md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2)
                : md5(ha1 + ":" + nonce + ":" + ha2);

        StringBuilder credentials = new StringBuilder("Digest ");
        credentials.append("username=\"").append(mUsername).append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce).append("\", uri=\"").append(uri)
                .append("\", response=\"").append(digest).append('"');
        if (algorithm != null) {
            credentials.append(", algorithm=").append(algorithm);
        }
        if (qopAuth) {
            credentials.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
        }
        if (params.get("opaque") != null) {
            credentials.append(", opaque=\"").append(params.get("opaque")).append('"');
        }
        return request.newBuilder().header("Proxy-Authorization", credentials.toString()).build();
    }

    /** Reads the comma-separated name=value and name="value" pairs of a challenge. */
    public static Map<String, String> parseParams(String text) {
        Map<String, String> params = new HashMap<>();
        int i = 0;
        int length = text.length();
        while (i < length) {
            while (i < length && (text.charAt(i) == ',' || text.charAt(i) == ' ')) i++;
            int eq = text.indexOf('=', i);
            if (eq < 0) break;
            String name = text.substring(i, eq).trim().toLowerCase(Locale.US);
            i = eq + 1;
            String value;
            if (i < length && text.charAt(i) == '"') {
                int end = text.indexOf('"', i + 1);
                if (end < 0) end = length;
                value = text.substring(i + 1, end);
                i = end + 1;
            } else {
                int end = text.indexOf(',', i);
                if (end < 0) end = length;
                value = text.substring(i, end).trim();
                i = end;
            }
            params.put(name, value);
        }
        return params;
    }

    public static String md5(String text) {
        try {
            Charset charset = Util.ISO_8859_1;
            return ByteString.of(MessageDigest.getInstance("MD5").digest(text.getBytes(charset))).hex();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] randomBytes() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
