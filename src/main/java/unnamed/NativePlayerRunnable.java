/*
 * Each run updates NativePlayerView progress for the player view read from the stored callback at
 * that time.
 */
package unnamed;

import com.fenvoro.lemonade.NativePlayerView;

public class NativePlayerRunnable implements Runnable {
    public final NativePlayerCallback parent;

    public NativePlayerRunnable(NativePlayerCallback parent) { this.parent = parent; }

    @Override
    public void run () {
        NativePlayerView.updateProgressFor(this.parent.playerView);
    }
}
