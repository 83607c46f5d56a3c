package unnamed;

import com.fenvoro.lemonade.NativePlayerView;

public class RedirectPlayTask implements Runnable {
    public final NativePlayerView playerView;

    public RedirectPlayTask(NativePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // The player may have been released while the redirect was resolved.
        if (playerView.mediaPlayer != null) {
            playerView.prepareRedirectedPlayer();
        }
    }
}
