/*
 * Runnable that resets the holder's owner by zeroing its retry count and clearing its pending
 * request. It then sets the holder's state to IDLE.
 */
package unnamed;

public class ResetStateRunnable implements Runnable {

  public final ServiceHolder2.StateHolder holder;

  public ResetStateRunnable(ServiceHolder2.StateHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    holder.owner.retryCount = 0;
    holder.owner.pendingRequest = null;
    ServiceHolder2.StateHolder.setState(holder, ViewState.IDLE);
  }
}
