/*
 * Runs one LoadTask on a named single-thread executor; start is called from a thread with a
 * Looper, and stop ends the load cooperatively. start can succeed only once per instance, because
 * started is never reset, and stop requires a prior start.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class BackgroundWorker {

  public LoadTask worker; //created when started = true;
  public boolean started = false;
  public final ExecutorService executor;

  public BackgroundWorker(String name) {
    this.executor = ExecutorUtils.newSingleThreadExecutor(name);
  }

  public final void start(UriExtractorLoader source, LoadCallback callback) {
    Looper looper = Looper.myLooper();
    // The calling thread must have a Looper, which is passed to the task.
    Checks.checkState(looper != null);
    Checks.checkState(!this.started);
    this.started = true;
    this.worker = new LoadTask(this, looper, source, callback, 0);
    this.executor.submit(this.worker);
  }

  public final void stop() {
    Checks.checkState(this.started);
    LoadTask task = this.worker;
    // stop flags the source as cancelled and interrupts the worker thread if one is recorded. It
    // does not wait for the task to finish.
    task.source.cancelled = true;
    if(task.thread != null) {
      task.thread.interrupt();
    }
  }
}
