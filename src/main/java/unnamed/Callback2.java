package unnamed;

/**
 * Callback receiving Response2 values through handle, plus a finish call.
 */
public interface Callback2 {
    void handle(Response2 t);
    void finish();
}
