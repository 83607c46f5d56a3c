/*
 * Toggles the theater's mirror-camera flag from its menu button. When a delegate exists, it is
 * told the new state, the flag is flipped, and the button background is tinted for on or off. With
 * no delegate, the tap is only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class MirrorCameraClickListener implements View.OnClickListener {
    public final FlashMoreMenu flashMoreMenu;

    public MirrorCameraClickListener(FlashMoreMenu flashMoreMenu) {
        this.flashMoreMenu = flashMoreMenu;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Theater_Menu_MirrorCamera");
        if (FlashMoreMenu.getDelegate(flashMoreMenu) != null) {
            // The negation is computed before the flag is flipped, so the delegate receives the
            // state that is about to be stored.
            FlashMoreMenu.getDelegate(flashMoreMenu).onKeyboardToggled(!FlashMoreMenu.isFlipActive(flashMoreMenu));
            FlashMoreMenu.setFlipActive(flashMoreMenu, !FlashMoreMenu.isFlipActive(flashMoreMenu));
            Drawable background = FlashMoreMenu.getMirrorCameraButton(flashMoreMenu).getBackground();
            if (FlashMoreMenu.isFlipActive(flashMoreMenu)) {
                background.setColorFilter(FlashMoreMenu.getHighlightFilter(flashMoreMenu));
            } else {
                background.setColorFilter(FlashMoreMenu.getDimFilter(flashMoreMenu));
            }
        }
    }
}
