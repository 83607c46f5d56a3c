/*
 * Mutable record of a count, payload and timestamp tied to a required source registry; passing a
 * null registry throws NullPointerException at construction.
 */
package unnamed;

public final class ValueHolder2 {
    public int count;
    public final ExtensionRegistry source;
    public Object payload;
    public long timestamp;

    public ValueHolder2(ExtensionRegistry extensionRegistry) {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        this.source = extensionRegistry;
    }
}
