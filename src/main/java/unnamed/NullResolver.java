package unnamed;

/**
 * A {@link ResolverFactory} implementation always returns null.
 */
public final class NullResolver implements ResolverFactory {

    @Override
    public HttpRequest resolve(ConnectionRoute route,
                               HttpResponseBuilder response) {
        // Ignores the route and the response; every call yields null.
        return null;
    }
}
