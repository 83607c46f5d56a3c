package unnamed;

/**
 * Callback that receives a DownloadEvent when a result is ready.
 */
public interface ResultCallback2 {
  void onResult(DownloadEvent downloadEvent);
}
