// Stand-in for the native engine's download proxy (not rebuilt): Robolectric shadow of the natives of
// DownloadProxy. The stand-in has no proxy, so it builds no proxy request: an empty URL, on which the
// callers fetch the file's own URL.
package engine;

import com.fenvoro.lemonade.download.DownloadProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DownloadProxy.class)
public class ShadowDownloadProxy {

    @Implementation
    protected String nativeBuildRequestToProxyWithUrl(String url, boolean isPrivate) {
        return "";
    }
}
