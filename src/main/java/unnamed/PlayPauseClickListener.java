/*
 * Toggles the player view's media player on each click. It records the new play state and swaps
 * the button icon to show the action that the next click will take.
 */
package unnamed;

import android.view.View;

import com.fenvoro.lemonade.NativePlayerView;
import com.fenvoro.puffinCloudappsPaid.R;

public class PlayPauseClickListener implements View.OnClickListener{
    public final NativePlayerView playerView;

    public PlayPauseClickListener(NativePlayerView playerView){
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        if (playerView.mediaPlayer.isPlaying()) {
            playerView.mediaPlayer.pause();
            playerView.playState = 5;
            playerView.playPauseButton.setImageResource(R.drawable.video_play);
        }
        else {
            playerView.mediaPlayer.start();
            playerView.playState = 4;
            playerView.playPauseButton.setImageResource(R.drawable.video_pause);
        }
    }
}
