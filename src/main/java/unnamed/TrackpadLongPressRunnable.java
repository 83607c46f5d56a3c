package unnamed;

import com.fenvoro.mousepad.TrackpadView;

/**
 * Fires the trackpad's long press once a touch has been held still for the long-press timeout.
 */
public class TrackpadLongPressRunnable implements Runnable {
    public final TrackpadView trackpadView;

    public TrackpadLongPressRunnable(TrackpadView trackpadView) {
        this.trackpadView = trackpadView;
    }

    @Override
    public void run() {
        if (TrackpadView.getListener(trackpadView) != null) {
            // The touch is no longer a tap: its release must not click as well.
            trackpadView.mMode = TrackpadView.MODE_SCROLL;
            TrackpadView.getListener(trackpadView).onLongPress();
        }
    }
}
