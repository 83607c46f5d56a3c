package unnamed;

import java.io.IOException;

/** The base class for track renderers. */
public abstract class BaseTrackRenderer implements IndexedConsumer {
  /**
   * The state of the renderer: 0 unprepared, 1 prepared, 2 enabled, 3 started, or -1 when no
   * track could be handled.
   */
  public int state;

  public boolean isTimeSource() {
    return false;
  }

  public abstract long getCurrentPositionUs();

  /** Called when the renderer is disabled. */
  public void onDisabled() {
  }

  /**
   * Prepares the renderer, which must be unprepared.
   *
   * @return The new state: 1 if a handled track was found, -1 if none was, 0 if not yet prepared.
   */
  public final int prepare(long positionUs) throws RendererException {
    // Preparation may start only from state 0. A source that is not ready yet leaves the state at
    // 0, so the caller can call prepare again.
    Preconditions.checkState(state == 0);
    // Every subclass must also be a TimingReporter, or this cast throws ClassCastException.
    TimingReporter timingReporter = (TimingReporter) this;
    boolean prepared;
    try {
      prepared = timingReporter.source.prepare(positionUs);
    } catch (IOException e) {
      throw new RendererException(e);
    }
    int result;
    if (prepared) {
      // Pick the first track whose MIME type this renderer handles.
      result = -1;
      for (int track = 0; track < timingReporter.source.getTrackCount(); track++) {
        if (timingReporter.handlesMimeType(timingReporter.source.getTrackInfo(track).mimeType)) {
          timingReporter.trackIndex = track;
          result = 1;
          break;
        }
      }
    } else {
      result = 0;
    }
    state = result;
    Preconditions.checkState(state == 0 || state == 1 || state == -1);
    return state;
  }

  /** Disables the renderer, which must be enabled. */
  public final void disable() {
    // Disabling moves the state from 2 back to 1. The state is set before onDisabled, so the hook
    // already sees 1.
    Preconditions.checkState(state == 2);
    state = 1;
    onDisabled();
  }

  public void onStopped() {
  }

  /** Starts the renderer, which must be enabled. */
  public final void start() {
    // The state becomes 3 before onStarted runs, so the hook sees the renderer as started.
    Preconditions.checkState(state == 2);
    state = 3;
    onStarted();
  }

  /** Called when the renderer is started. */
  public void onStarted() {
  }

  public abstract long getDurationUs();

  public abstract long getBufferedPositionUs();

  public abstract void doSomeWork(long positionUs, long elapsedRealtimeUs) throws RendererException;

  public abstract boolean isEnded();

  public void onEnabled(long positionUs, boolean joining) {}

  public abstract boolean isReady();

  public abstract void seekTo(long timeUs);

  @Override
  public void accept(int messageType, Object message) {}
}
