package unnamed;

import java.nio.charset.Charset;

public class ProxyAuthInterceptor implements ResolverFactory {
    public final String mPassword;
    public final String mUsername;

    public ProxyAuthInterceptor(String str, String str2) {
        this.mUsername = str;
        this.mPassword = str2;
    }

    @Override // unnamed.ResolverFactory
    public HttpRequest intercept(ProxyRoute route, HttpResponseBuilder httpResponseBuilder) {
        HttpRequest httpRequest = httpResponseBuilder.request;
        String str2 = this.mUsername;
        String str3 = this.mPassword;
        Charset charset = HttpUtil.ISO_8859_1;
        String credentials = LogUtil2.concat("Basic ", ByteSequence.encode(str2 + ":" + str3, charset).toBase64());
        HttpRequest.Builder newBuilder = httpRequest.newBuilder();
        newBuilder.header("Proxy-Authorization", credentials);
        return newBuilder.build();
    }
}
