package unnamed;

/**
 * Simple result callback interface
 */
public interface ResultCallback4<T> {

    /**
     * Called with a result of type T.
     */
    void onResult (T result);
}
