/*
 * Runnable that calls dispatch on the dispatcher reached through the owner's holder, looked up
 * when run executes rather than at construction.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
  public final DispatchOwner owner;

  public DispatchRunnable(DispatchOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.holder.dispatcher.dispatch();
  }
}
