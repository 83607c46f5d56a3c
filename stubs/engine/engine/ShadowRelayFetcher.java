// Stand-in for the native engine's relayed fetch (not rebuilt): Robolectric shadow of RelayFetcher's
// native. It makes the request for real, off the main thread, and hands the reply to the fetcher's own
// onComplete on the main looper. This machine reaches only itself: the setting "engine.hosts"
// (a system property, "host=127.0.0.1:port,...") maps the hosts that the code names to servers here,
// asked over plain HTTP; a request to any other host fails, as a fetch with no network does.
package engine;

import com.fenvoro.lemonade.RelayFetcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Implements(RelayFetcher.class)
public class ShadowRelayFetcher {

    /** The engine's error code for a request that failed before any reply. */
    static final int ERR_FAILED = -2;

    @RealObject RelayFetcher fetcher;

    /** url with a host that "engine.hosts" maps put on its server here; null when this machine can't reach it. */
    static String local(String url) throws IOException {
        URL u = new URL(url);
        if (Engine.isLocal(u.getHost())) return url;
        for (String pair : System.getProperty("engine.hosts", "").split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(u.getHost())) {
                return new URL("http", kv[1].split(":")[0], Integer.parseInt(kv[1].split(":")[1]), u.getFile()).toString();
            }
        }
        return null;
    }

    @Implementation
    protected long nativeInit(String url, String method, String contentType, String headers, String data) {
        new Thread(() -> {
            int error = 0, status = 0;
            String body = "";
            List<String> keys = new ArrayList<>(), values = new ArrayList<>();
            try {
                String target = local(url);
                if (target == null) throw new IOException("unreachable: " + url);
                HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                c.setRequestMethod(method);
                if (contentType != null) c.setRequestProperty("Content-Type", contentType);
                // The header block: a status line, then "Key: value" lines.
                if (headers != null) {
                    for (String line : headers.split("\r\n")) {
                        int colon = line.indexOf(':');
                        if (colon > 0 && !line.startsWith("HTTP/")) c.setRequestProperty(line.substring(0, colon), line.substring(colon + 1).trim());
                    }
                }
                if (data != null) {
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(data.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = c.getResponseCode();
                for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                    if (h.getKey() == null) continue;
                    keys.add(h.getKey());
                    values.add(String.join(", ", h.getValue()));
                }
                InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                if (in != null) {
                    try (InputStream i = in) {
                        body = Engine.read(i);
                    }
                }
                c.disconnect();
            } catch (IOException | RuntimeException e) {
                error = ERR_FAILED;
            }
            int e = error, s = status;
            String b = body;
            Engine.post(() -> ReflectionHelpers.callInstanceMethod(fetcher, "onComplete",
                    ClassParameter.from(int.class, e), ClassParameter.from(int.class, s),
                    ClassParameter.from(String[].class, keys.toArray(new String[0])),
                    ClassParameter.from(String[].class, values.toArray(new String[0])),
                    ClassParameter.from(String.class, b)));
        }).start();
        return 1;
    }
}
