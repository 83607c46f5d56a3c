/*
 * Runnable that clears the slot's pending flag and then releases the slot back to its channel
 * sink.
 */
package unnamed;

public class ResetRunnable2 implements Runnable {
  public final ChannelSink.Slot slot;

  public ResetRunnable2(ChannelSink.Slot slot) {
    this.slot = slot;
  }

  @Override
  public void run() {
    ChannelSink.Slot slot = this.slot;
    slot.pending = false;
    slot.channelSink.release(slot);
  }
}
