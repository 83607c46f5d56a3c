/*
 * Touch handler for a native player view. When autoPlay is off it declines every touch; otherwise
 * it consumes every touch and refreshes the player UI only on the initial press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenvoro.lemonade.NativePlayerView;

public class PlayerTouchListener implements View.OnTouchListener {
    public final NativePlayerView playerView;

    public PlayerTouchListener(NativePlayerView nativePlayerView) {
        this.playerView = nativePlayerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.playerView.autoPlay) {
            return false;
        }
        // Action 0 is MotionEvent.ACTION_DOWN; later events such as moves and releases are still
        // consumed but leave the UI alone.
        if (event.getAction() != 0) {
            return true;
        }
        this.playerView.updateUi(true);
        return true;
    }
}
