/*
 * SSLSocketFactory that hands socket creation to the factory of a TLSv1.2 SSLContext and limits
 * every socket it returns to the TLSv1.2 protocol alone. The constructor builds that context with
 * default key and trust managers and falls back to the platform's default HTTPS factory when the
 * algorithm is missing or initialization fails. Each createSocket overload passes its result
 * through enableTls12, while the cipher-suite queries go straight to the delegate.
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

public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Used both to request the SSLContext and as the only protocol enabled on each socket.
     */
    public static final String[] TLS_PROTOCOLS = { "TLSv1.2" };

    public final SSLSocketFactory delegate;

    public Tls12SocketFactory() {
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance(TLS_PROTOCOLS[0]);
            // Null arguments make the context use the default key managers, trust managers and
            // random source.
            sslContext.init(null, null, null);
            factory = sslContext.getSocketFactory();
        } catch (KeyManagementException e) {
        } catch (NoSuchAlgorithmException e) {
            // nothing to do
        }
        // factory is still null only if getInstance or init threw; the fallback factory's sockets
        // are still limited to TLSv1.2 by enableTls12.
        delegate = (factory == null) ? HttpsURLConnection.getDefaultSSLSocketFactory() : factory;
    }

    public final SSLSocket enableTls12(Socket socket) {
        // The cast relies on the delegate producing SSLSocket instances; setEnabledProtocols
        // throws IllegalArgumentException if TLSv1.2 is not supported.
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(TLS_PROTOCOLS);

        return sslSocket;
    }

    @Override
    public SSLSocket createSocket() throws IOException {
        return enableTls12(delegate.createSocket());
    }

    @Override
    public SSLSocket createSocket(String s, int i) throws IOException {
        return enableTls12(delegate.createSocket(s, i));
    }

    @Override
    public SSLSocket createSocket(String s, int i, InetAddress localHost, int localPort)
            throws IOException {
        return enableTls12(delegate.createSocket(s, i, localHost, localPort));
    }

    @Override
    public SSLSocket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTls12(delegate.createSocket(inetAddress, i));
    }

    @Override
    public SSLSocket createSocket(InetAddress address, int i, InetAddress localAddress, int localPort)
            throws IOException {
        return enableTls12(delegate.createSocket(address, i, localAddress, localPort));
    }

    @Override
    public SSLSocket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException{
        // Layers TLS over the existing socket s; autoClose decides whether closing the TLS socket
        // also closes s.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
