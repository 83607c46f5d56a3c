/*
 * Runnable that switches the camera torch on or off, as chosen at construction, through the camera
 * manager taken from the holder when run executes.
 */
package unnamed;

public class TorchToggleTask implements Runnable {
  public final CameraHolder cameraHolder;
  public final boolean torchOn;

  public TorchToggleTask(CameraHolder cameraHolder, boolean torchOn) {
    this.cameraHolder = cameraHolder;
    this.torchOn = torchOn;
  }

  @Override
  public void run() {
    CameraHolder.getCameraManager(cameraHolder).setTorch(torchOn);
  }
}
