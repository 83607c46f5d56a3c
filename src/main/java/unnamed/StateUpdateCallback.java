/*
 * Handles a callback by marking the tracker's active-view listener as having a pending update,
 * then calling its update.
 */
package unnamed;

import java.util.Map;

public final class StateUpdateCallback implements MessageCallback {
  public final ActiveViewTracker host;

  public StateUpdateCallback(ActiveViewTracker tracker) {
    this.host = tracker;
  }

  @Override
  public final void onCallback(Object state, Map data) {
    ActiveViewTracker tracker = host;
    Request request = (Request) state;
    ActiveViewListener listener = tracker.activeViewListener;
    // The flag is set before update() runs, so that call sees the pending update.
    listener.pendingUpdate = true;
    listener.update();
  }
}
