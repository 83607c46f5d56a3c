package unnamed;

public class CameraStateEvent {
    public final boolean enabled;

    public CameraStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
