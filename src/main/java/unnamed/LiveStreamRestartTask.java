package unnamed;

import com.fenvoro.lemonade.NativePlayerView;

/**
 * Restarts a live stream that ended early, at the position it had reached. This goes the same
 * way as a seek from the seek bar, which takes its target as a percentage of the duration.
 */
public class LiveStreamRestartTask implements Runnable {
    public final NativePlayerView playerView;
    public final long highMark;

    public LiveStreamRestartTask(NativePlayerView playerView, long highMark) {
        this.playerView = playerView;
        this.highMark = highMark;
    }

    @Override
    public void run() {
        if (playerView.mediaPlayer == null || playerView.durationMs <= 0) {
            return;
        }
        playerView.seekProgress = (int) (highMark * 100 / playerView.durationMs);
        playerView.onStopTrackingTouch(playerView.seekBar);
    }
}
