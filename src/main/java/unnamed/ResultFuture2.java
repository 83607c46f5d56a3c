/*
 * Holds one result: complete stores the first result and opens the latch, ignoring later calls,
 * while get blocks until then. Before completion addListener queues listeners; afterwards it posts
 * a NotifyListenerTask to the UI thread at once. Completion posts one NotifyListenersTask only if
 * any listener was queued. Both methods are synchronized, so a listener is either queued before
 * completion or handled as late.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * thread-safe
 */
public class ResultFuture2<T> implements TypedMarker<T> {
  public T mResult;
  public Collection<Tagged<T>> listeners;

  public final CountDownLatch latch = new CountDownLatch(1);

  synchronized public void addListener(final Tagged<T> listener) {
    boolean done;
    while (true) {
      try {
        // A zero wait only tests whether the latch is open; a swallowed interrupt just retries the
        // test.
        done = latch.await(0, TimeUnit.MILLISECONDS);
        break;
      } catch (InterruptedException e) {
      }
    }
    if (done) {
      MainThreadUtil.runOnUiThread(new NotifyListenerTask(this, listener));
    } else {
      if (listeners == null) listeners = new LinkedList<>();
      listeners.add(listener);
    }
  }

  synchronized public void complete(final T result) {
    boolean isComplete;
    while (true) {
      try {
        isComplete = latch.await(0, TimeUnit.MILLISECONDS);
        break;
      } catch (InterruptedException e) {
      }
    }
    if (!isComplete) {
      this.mResult = result;
      latch.countDown();
      if (listeners != null) {
        MainThreadUtil.runOnUiThread(new NotifyListenersTask(this, result));
      }
    }
  }

  public T get() {
    while (true) {
      try {
        latch.await();
        return mResult;
      } catch (InterruptedException e) {
      }
    }
  }
}
