package unnamed;

public interface VoidCallback extends Tuple {
    /**
     * Callback with no arguments and no result; implementers are also Tuple types.
     */
    void call();
}
