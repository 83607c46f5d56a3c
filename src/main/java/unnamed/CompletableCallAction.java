/*
 * Calls the subscriber's delay with zero and then signals completion. If delay throws, the error
 * is logged and passed to onError, and onCompleted is skipped.
 */
package unnamed;

public class CompletableCallAction implements Action {

  public final CompletableSubscriber listener;

  public CompletableCallAction(DelaySubscriber delaySubscriber, CompletableSubscriber listener) {
    this.listener = listener;
  }

  @Override
  public void call() {
    try {
      listener.delay(0L);
    } catch (Throwable e) {
      JsonUtils.logError(e);
      listener.onError(e);
      return;
    }
    listener.onCompleted();
  }
}
