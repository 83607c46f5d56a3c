package unnamed;

import android.media.MediaPlayer;

import com.fenvoro.lemonade.NativePlayerView;

/**
 * Runs on its own thread while one prepared player plays, and posts a progress refresh to the
 * view's handler twice a second. It ends when the surface closes, on an error, a seek or the end
 * of the video (states 6, 7, 8, 9), when the player is replaced or released, or when playback
 * stopped without a user pause (state 5).
 */
public class ProgressUpdateTask implements Runnable {
    public final NativePlayerView playerView;

    public ProgressUpdateTask(NativePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        MediaPlayer player = playerView.mediaPlayer;
        while (true) {
            int state = playerView.playState;
            if (state == 6 || state == 7 || state == 8 || state == 9 || playerView.mediaPlayer != player) {
                return;
            }
            try {
                if (state != 5 && !player.isPlaying()) {
                    return;
                }
            } catch (IllegalStateException e) {
                return;
            }
            playerView.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView.mediaPlayer == player) {
                        playerView.updateProgress();
                    }
                }
            });
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
