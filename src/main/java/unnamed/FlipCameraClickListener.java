/*
 * Click handler for the theater menu's flip-camera entry. It logs an analytics event and then does
 * nothing more unless the menu has a delegate; with one, it flips the menu's keyboard-active flag,
 * reports the new value to the delegate and re-tints the button background.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class FlipCameraClickListener implements View.OnClickListener {
    public final FlashMoreMenu menu;

    public FlipCameraClickListener(final FlashMoreMenu moreMenu) {
        this.menu = moreMenu;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Theater_Menu_FlipCamera");
        if (FlashMoreMenu.getDelegate(this.menu) != null) {
            // The delegate gets the negated flag before it is stored, so it sees the value the
            // flag is about to take.
            FlashMoreMenu.getDelegate(this.menu).onMouseToggled(!FlashMoreMenu.isKeyboardActive(this.menu));
            FlashMoreMenu.setKeyboardActive(this.menu, !FlashMoreMenu.isKeyboardActive(this.menu));
            Drawable bgDrawable = FlashMoreMenu.getFlipCameraButton(this.menu).getBackground();
            // The highlight filter marks the active state and the dim filter the inactive one.
            if (FlashMoreMenu.isKeyboardActive(this.menu)) {
                bgDrawable.setColorFilter(FlashMoreMenu.getHighlightFilter(this.menu));
            } else {
                bgDrawable.setColorFilter(FlashMoreMenu.getDimFilter(this.menu));
            }
        }
    }
}
