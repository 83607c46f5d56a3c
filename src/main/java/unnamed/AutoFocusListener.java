/*
 * Takes the camera's auto-focus completion callback and, whatever the success flag, posts a
 * RefreshRunnable2 built around this listener onto the owner's handler.
 */
package unnamed;

import android.hardware.Camera;

public class AutoFocusListener implements Camera.AutoFocusCallback {

  public final FocusOwner owner;

  public AutoFocusListener(FocusOwner owner) {
    this.owner = owner;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    FocusOwner.getHandler(owner).post(new RefreshRunnable2(this));
  }
}
