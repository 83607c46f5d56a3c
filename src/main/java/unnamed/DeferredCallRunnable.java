/*
 * Captures the arguments of one ChannelSink.onResult call so the call can be handed to anything
 * that takes a Runnable; run forwards them unchanged to the sink.
 */
package unnamed;

import java.util.List;

public class DeferredCallRunnable implements Runnable {
  public final ChannelSink sink;
  public final ChannelSink.State state;
  public final int resultCode;
  public final List pendingItems;
  public final String message;

  public DeferredCallRunnable(ChannelSink sink, ChannelSink.State state, int resultCode, List pendingItems, String message) {
    this.sink = sink;
    this.state = state;
    this.resultCode = resultCode;
    this.pendingItems = pendingItems;
    this.message = message;
  }

  @Override
  public void run() {
    sink.onResult(state, resultCode, pendingItems, message);
  }
}
