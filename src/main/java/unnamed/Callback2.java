package unnamed;

/**
 * Callback receiving ResponseResult values through handle, plus a finish call.
 */
public interface Callback2 {
    void handle(ResponseResult t);
    void finish();
}
