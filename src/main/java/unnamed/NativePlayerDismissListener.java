/*
 * Dismiss listener that keeps no reference to the given player view; its onDismiss performs no
 * action.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.NativePlayerView;

public class NativePlayerDismissListener implements DialogInterface.OnDismissListener {

    public NativePlayerDismissListener(final NativePlayerView nativePlayerView) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
