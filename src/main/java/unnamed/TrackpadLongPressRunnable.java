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
            TrackpadView.getListener(trackpadView).onLongPress();
        }
    }
}
