/*
 * Click listener that flips the player view's isSeeking flag on each click.
 */
package unnamed;

import android.view.View;

import com.fenvoro.lemonade.NativePlayerView;

public class PlayerClickListener implements View.OnClickListener {
    public final NativePlayerView playerView;

    public PlayerClickListener(NativePlayerView nativePlayerView) {
        playerView = nativePlayerView;
    }

    @Override
    public void onClick(View view) {
        // The first click sets the flag and the next click clears it.
        if (!playerView.isSeeking) {
            playerView.isSeeking = true;
        } else {
            playerView.isSeeking = false;
        }
    }
}
