package host;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * A web server on 127.0.0.1 (a free port) for the length of one test. A path is named without its
 * leading slash. A name given a body of its own is served that body; every other name is served the
 * page {@code <html><title>TITLE</title>REST</html>}, TITLE from the name, or is not found (404) when
 * the server has no pages. Each request is counted under its name, with its query kept.
 */
public final class PageServer extends ExternalResource {

    /** Requests per name. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** The query of each request (null when it has none), in order, per name. */
    public final Map<String, List<String>> queries = new ConcurrentHashMap<>();

    private final Function<String, String> title;
    private final String rest;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Serves only the bodies given to {@link #with}; any other name is not found. */
    public PageServer() {
        this(null, null);
    }

    /** Serves every name a page titled title.apply(name), with rest (e.g. its body) after the title. */
    public PageServer(Function<String, String> title, String rest) {
        this.title = title;
        this.rest = rest;
    }

    /** Serves body for name instead of a page. */
    public PageServer with(String name, byte[] body) {
        bodies.put(name, body);
        return this;
    }

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String name = ex.getRequestURI().getPath().substring(1);
            hits.merge(name, 1, Integer::sum);
            queries.computeIfAbsent(name, n -> Collections.synchronizedList(new ArrayList<>()))
                    .add(ex.getRequestURI().getQuery());
            byte[] body = bodies.get(name);
            if (body == null && title != null) {
                body = ("<html><title>" + title.apply(name) + "</title>" + rest + "</html>").getBytes(StandardCharsets.UTF_8);
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server's root, "http://127.0.0.1:PORT/". */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The URL of name. */
    public String url(String name) {
        return base() + name;
    }
}
