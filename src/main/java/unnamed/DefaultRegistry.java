/*
 * Adds nothing to RegistryBase; it only passes the given HttpResponse2 to the base constructor.
 */
package unnamed;

public final class DefaultRegistry extends RegistryBase {
    public DefaultRegistry(HttpResponse2 httpResponse2) {
        super(httpResponse2);
    }
}
