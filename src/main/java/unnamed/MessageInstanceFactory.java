/*
 * Creates an instance by calling dynamicMethod with 4 on the given ConnectionState.
 */
package unnamed;

public final class MessageInstanceFactory implements InstanceFactory {
    public final Object newInstance(Object obj) {
        return ((ConnectionState) obj).dynamicMethod(4, null, null);
    }
}
