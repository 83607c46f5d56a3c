package unnamed;

public class MirrorCameraEvent {
}
