/*
 * Receives callbacks at stages of an HTTP call, such as DNS lookup and connection setup or
 * failure, where every method is an empty default so a subclass overrides only the events it
 * needs. NONE is a shared listener that reacts to nothing, and a(EventListener) wraps one listener
 * in a factory.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Listener for the events of an HTTP call.
 */
public abstract class EventListener {
    /**
     * A listener that ignores every event.
     */
    public static final EventListener NONE = new NoOpEventListener();

    /**
     * Declares no methods here; a(EventListener) returns a SingleEventListenerFactory as one.
     */
    public interface Factory {

    }

    public void a(Call2 call) {}

    public void a(Call2 call, long byteCount) {}

    public void a(Call2 call, HttpConnection connection) {}

    public void a(Call2 call, HttpRequest request) {}

    public void a(Call2 call, IOException e) {}

    public void dnsStart(Call2 call, String domainName) {}

    public void dnsEnd(Call2 call, String domainName, List<InetAddress> addresses) {}

    public void connectStart(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {}

    public void connectEnd(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy, HttpProtocol httpProtocol) {}

    public void connectFailed(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy, HttpProtocol httpProtocol, IOException e) {}

    public void b(Call2 call) {}

    public void b(Call2 call, long byteCount) {}

    public void b(Call2 call, HttpConnection connection) {}

    public void b(Call2 call, HttpResponse response) {}

    public void c(Call2 call) {}

    public void d(Call2 call) {}

    public void e(Call2 call) {}

    public void f(Call2 call) {}

    public void g(Call2 call) {}

    /** Wraps a single listener in a factory. */
    public static EventListener.Factory a(EventListener listener) {
        // Each call makes a new factory, so two calls give distinct factories around the same
        // listener.
        return new SingleEventListenerFactory(listener);
    }
}
