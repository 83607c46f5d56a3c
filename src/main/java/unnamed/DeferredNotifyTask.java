/*
 * Runnable that hands its two collections and flag to CrashInitializer.notifyDeferred when run.
 * This lets that call be queued and carried out later on whichever thread runs the task. Each run
 * repeats the call with the same captured values.
 */
package unnamed;

import java.util.Collection;

public class DeferredNotifyTask implements Runnable {

  public final CrashInitializer crashInitializer;
  public final Collection firstCollection;
  public final Collection secondCollection;
  public final boolean flag;

  public DeferredNotifyTask(CrashInitializer crashInitializer, Collection firstCollection, Collection secondCollection, boolean flag) {
    this.crashInitializer = crashInitializer;
    this.firstCollection = firstCollection;
    this.secondCollection = secondCollection;
    this.flag = flag;
  }

  @Override
  public void run() {
    crashInitializer.notifyDeferred(firstCollection, secondCollection, flag);
  }
}
