package unnamed;

public class FlipCameraEvent {
}
