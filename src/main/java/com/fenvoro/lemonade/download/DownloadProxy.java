/*
 * Thin Java handle over a native proxy helper. The constructor creates the native instance and
 * then sets the fallback proxy host and port. buildProxyRequest passes a URL and private flag to
 * native code, and shutdown ends it.
 */
package com.fenvoro.lemonade.download;

public class DownloadProxy {
    public long mNativeClass = 0;

    public DownloadProxy(String proxyHost, int proxyPort) {
        nativeNewInstance();
        nativeSetFallbackServerHost(proxyHost, proxyPort);
    }

    public void shutdown() {
        nativeShutdown();
    }

    public String buildProxyRequest(String url, boolean isPrivate) {
        return nativeBuildRequestToProxyWithUrl(url, isPrivate);
    }

    private native void nativeNewInstance();
    private native String nativeBuildRequestToProxyWithUrl(String url, boolean isPrivate);
    private native void nativeShutdown();
    private native void nativeSetFallbackServerHost(String proxyHost, int proxyPort);
}
