/*
 * Runnable that starts an ad fetch for a key and config on the engine's fetcher and wraps it in a
 * timeout. It registers a DownloadEventListener for the outcome.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimedFetchRunnable implements Runnable {
  public final Engine engine;
  public final AdRequestConfig key;
  public final AdRequest config;

  public TimedFetchRunnable(Engine engine, AdRequestConfig key, AdRequest config) {
    this.engine = engine;
    this.key = key;
    this.config = config;
  }

  @Override
  public final void run() {
    // config.timeout is taken in seconds. For example, a value of 5 allows the fetch five seconds
    // before it takes the timeout path.
    Engine engine = this.engine;
    AdRequestConfig key = this.key;
    AdRequest config = this.config;
    // The fetch starts now and is bounded by config.timeout seconds on timeoutExecutor;
    // DownloadEventListener then runs on callbackExecutor.
    Preconditions.addCallback(
        Preconditions.withTimeout(
            engine.fetcher.fetch(key, config),
            config.timeout,
            TimeUnit.SECONDS,
            engine.timeoutExecutor),
        new DownloadEventListener(engine),
        engine.callbackExecutor);
  }
}
