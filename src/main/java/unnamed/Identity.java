package unnamed;

/**
 * A function that returns its input as is.
 */
public enum Identity implements Function1<Object, Object> {
    /** singelton. */
    INSTANCE;

    @Override
    public Object call(Object target) {
        // Holds no state, so the single constant can serve every caller and thread.
        return target;
    }
}
