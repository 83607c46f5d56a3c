package unnamed;

import com.fenvoro.lemonade.NativePlayerView;

/**
 * Runs on its own thread: the live stream address answers with a redirect to the playlist, which
 * resolveRedirect follows before the player is prepared.
 */
public class LiveStreamPrepareTask implements Runnable {
    public final NativePlayerView playerView;

    public LiveStreamPrepareTask(NativePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.resolveRedirect(playerView.videoUrl);
    }
}
