/*
 * Single-method callback that receives a DownloadEvent when a download produces a result.
 */
package unnamed;

public interface DownloadEventListener {
  void onResult(DownloadEvent downloadEvent);
}
