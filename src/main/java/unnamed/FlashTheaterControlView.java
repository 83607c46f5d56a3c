package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The theater controls over the page: with showControls, a keyboard button and an exit button in
 * the bottom-right corner.
 */
public class FlashTheaterControlView extends FrameLayout {

    public final SingleTabExtension delegate;

    public FlashTheaterControlView(Activity activity, boolean showControls, SingleTabExtension delegate) {
        super(activity);
        this.delegate = delegate;
        if (showControls) {
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            ImageView keyboard = new ImageView(activity);
            keyboard.setImageResource(android.R.drawable.ic_menu_edit);
            keyboard.setOnClickListener(v -> delegate.onKeyboardRequested());
            buttons.addView(keyboard);
            ImageView exit = new ImageView(activity);
            exit.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            exit.setOnClickListener(v -> delegate.onOverlayDismissed());
            buttons.addView(exit);
            addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT));
        }
    }

    public void setSize(int width, int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new LayoutParams(width, height));
        } else if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
