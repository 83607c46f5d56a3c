/*
 * Stateless singleton provider whose get() returns a new DefaultObject on every call.
 */
package unnamed;

public final class ObjectFactory implements Provider2 {
    public static final ObjectFactory INSTANCE;

    @Override
    public final Object get() {
        return new DefaultObject();
    }

    static {
        INSTANCE = new ObjectFactory();
    }
}
