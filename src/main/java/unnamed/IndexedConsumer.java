/*
 * Callback that receives a position together with an object value.
 */
package unnamed;

public interface IndexedConsumer {
    void accept(int i, Object obj);
}
