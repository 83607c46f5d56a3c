/*
 * Trims a disk cache and, if needed, rebuilds it, all while holding the cache's monitor. An
 * uninitialized or closed cache is left untouched, and an IOException from either step sets a
 * failure flag instead of escaping run.
 */
package unnamed;

import java.io.IOException;

/** A background job to control the size of a cache. */
public class CacheTrimRunnable implements Runnable {
  public final DiskCache cache;

  public CacheTrimRunnable(DiskCache cache) {
    this.cache = cache;
  }

  @Override
  public void run() {
    synchronized (cache) {
      if ((!cache.initialized) | (cache.closed)) {
        return;
      }

      try {
          if (false) {
              throw (IOException) null;
          }
          cache.trimToSize();
      } catch (IOException ignored) {
          cache.trimFailed = true;
      }

      try {
        if (cache.needsRebuild()) {
            cache.rebuild();
            // The operation count is reset only after a rebuild succeeds.
            cache.opCount = 0;
        }
      } catch (IOException e) {
          cache.rebuildFailed = true;
          cache.writer = IoStreams.buffer(IoStreams.blackhole());
      }
    }
  }
}
