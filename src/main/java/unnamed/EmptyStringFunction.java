/*
 * Stateless function that ignores its argument and always yields the empty string, shared through
 * INSTANCE.
 */
package unnamed;

public final class EmptyStringFunction implements ThrowingFunction {

    public static final ThrowingFunction INSTANCE = new EmptyStringFunction();

    @Override
    public final Object apply(Object obj) {
        return "";
    }
}
