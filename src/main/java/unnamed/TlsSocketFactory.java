/*
 * Socket factory that passes every socket creation to an underlying SSLSocketFactory and then
 * restricts the returned socket's enabled protocols. The delegate comes from a TLSv1.2 SSLContext
 * when one can be obtained, and otherwise from the HttpsURLConnection default factory.
 * Cipher-suite queries go straight to the same delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    // Sockets from this factory only enable TLSv1.2
    public static final String[] TLS_PROTOCOLS = new String[]{"TLSv1.2"};
    public final SSLSocketFactory delegate;

    public TlsSocketFactory() {
        SSLContext sslContext = null;

        try {
            sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments select the default key managers, trust managers and source of
            // randomness.
            sslContext.init(null, null, null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // ignored
        }

        // Falls back to the platform default factory when no context was obtained.
        delegate = (sslContext != null) ? sslContext.getSocketFactory() :
            HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    /**
     * Each socket from the delegate must be an SSLSocket, or the cast throws ClassCastException.
     * setEnabledProtocols throws IllegalArgumentException if the socket does not support TLSv1.2.
     */
    public final SSLSocket enableTls(Socket socket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(TLS_PROTOCOLS);
        return sslSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public SSLSocket createSocket() throws IOException {
        // The socket is unconnected, so protocols are set before any connect or handshake.
        return enableTls(delegate.createSocket());
    }

    @Override
    public SSLSocket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public SSLSocket createSocket(String host, int port, InetAddress localHost, int localPort)
        throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public SSLSocket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public SSLSocket createSocket(InetAddress address, int port,
        InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public SSLSocket createSocket(Socket s, String host, int port, boolean autoClose)
        throws IOException {
        // Layers TLS over an already connected socket; when autoClose is true, closing the
        // returned socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }
}
