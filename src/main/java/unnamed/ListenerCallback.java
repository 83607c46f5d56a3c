/*
 * Callback that receives one listener to act on.
 */
package unnamed;

public interface ListenerCallback<ListenerT> {
  void onEvent(ListenerT listener);
}
