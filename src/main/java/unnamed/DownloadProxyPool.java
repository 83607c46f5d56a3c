/*
 * Shares one DownloadProxy per host and port among callers and counts references, so a proxy is
 * shut down and dropped only when its last user releases it. requestDownload takes a reference and
 * builds a request string through the proxy; each call must be balanced by one release with the
 * same host and port.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.fenvoro.lemonade.download.DownloadProxy;

import java.util.Map;

public class DownloadProxyPool {

    public static final String LOGTAG = "sm";

    public final Object mLock = new Object();
    /**
     * Guarded by mLock; each entry is reached by its host-and-port key.
     */
    public final Map<String, ProxyEntry> downloadProxies = new ArrayMap<>();

    /**
     * Pairs a proxy with the number of requestDownload calls not yet released.
     */
    private static class ProxyEntry {
        public int refCount;
        public DownloadProxy proxy;
    }

    public String requestDownload(String host, int port, String path, boolean enableSslVerification) {
        ProxyEntry entry;
        synchronized (mLock) {
            // A host h and port 8080 give the key "h:8080"; release must build the same key.
            String key = host + ":" + port;
            entry = downloadProxies.get(key);
            if (entry == null) {
                entry = new ProxyEntry();
                entry.proxy = new DownloadProxy(host, port);
                entry.refCount = 1;
                downloadProxies.put(key, entry);
            } else {
                entry.refCount++;
            }
        }
        return entry.proxy.buildProxyRequest(path, enableSslVerification);
    }

    public String requestDownload(String host, int port, String path) {
        // SSL verification defaults to off.
        return requestDownload(host, port, path, false);
    }

    public void release(String host, int port) {
        synchronized (mLock) {
            String key = host + ":" + port;
            ProxyEntry entry = downloadProxies.get(key);
            // Releasing an unknown key, or one already removed, is ignored.
            if (entry == null)
                return;
            entry.refCount--;
            // At zero the entry is removed, so the next request creates a fresh proxy.
            if (entry.refCount <= 0) {
                entry.proxy.shutdown();
                downloadProxies.remove(key);
            }
        }
    }

}
