package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class BackgroundTouchListener implements View.OnTouchListener {
    public final FlashMoreMenu flashMoreMenu;

    public BackgroundTouchListener(FlashMoreMenu flashMoreMenu) {
        this.flashMoreMenu = flashMoreMenu;
    }

    /**
     * A touch on the background around the menu closes it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && FlashMoreMenu.getDelegate(flashMoreMenu) != null) {
            FlashMoreMenu.getDelegate(flashMoreMenu).onExitRequested();
        }
        return true;
    }
}
