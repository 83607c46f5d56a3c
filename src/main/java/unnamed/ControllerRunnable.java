/*
 * Wraps a call to DeferredMethodLoader.startLoad for the given loader in a Runnable, so it can be
 * executed or posted later.
 */
package unnamed;

public final class ControllerRunnable implements Runnable {
  public final DeferredMethodLoader owner;

  public ControllerRunnable(DeferredMethodLoader loader) {
    this.owner = loader;
  }

  @Override
  public final void run() {
    DeferredMethodLoader.startLoad(this.owner);
  }
}
