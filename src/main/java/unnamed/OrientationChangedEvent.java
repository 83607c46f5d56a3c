package unnamed;

/**
 * Posted when the screen orientation changes; orientation is the new one.
 */
public class OrientationChangedEvent {
    public final int oldOrientation;
    public final int orientation;

    public OrientationChangedEvent(int oldOrientation, int orientation) {
        this.oldOrientation = oldOrientation;
        this.orientation = orientation;
    }
}
