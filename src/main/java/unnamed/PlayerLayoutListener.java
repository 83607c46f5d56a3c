/*
 * Waits for a layout pass so the loading bar has a height, then adds the status text, centred, to
 * the video container and unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.fenvoro.lemonade.NativePlayerView;

public class PlayerLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final NativePlayerView playerView;
  
  public PlayerLayoutListener(NativePlayerView nativePlayerView)
  {
    playerView = nativePlayerView;
  }
  
  @Override
  public void onGlobalLayout()
  {
    int height = playerView.loadingBar.getHeight();
    // -2 is WRAP_CONTENT and 17 is Gravity.CENTER.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 17);
    // Place the status text just below the centred loading bar.
    params.setMargins(0, 20 + height / 2, 0, 0);
    playerView.videoContainer.addView(playerView.statusText, params);
    // Removing itself stops the status text from being added again on later layouts.
    playerView.loadingBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
