package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.app.MainView;
import com.fenvoro.puffinCloudappsPaid.R;

import java.lang.ref.WeakReference;

/**
 * Floating bar over the page with the input controls (keyboard, mouse, gamepad, camera). The
 * handle opens and closes it; dragging the handle moves the bar and saves where it was left.
 */
public class QuickControlBar extends LinearLayout {

    public interface QuickControlListener {
        void onKeyboardRequested();

        void onDelayedKeyboardRequested();

        void onMouseModeRequested();

        void onGamepadRequested();

        void onFlashKeyboardRequested();

        void onMousePadToggle();

        /** The bar was opened. */
        void onUnusedCallback();

        void saveQuickControlOffset(int left, int bottom);
    }

    public final QuickControlListener listener;
    public final WeakReference<MainView> mainViewRef;
    public final LinearLayout buttons;
    public final TextView handle;
    public boolean expanded;

    public float downX;
    public float downY;
    public int startLeft;
    public int startBottom;
    public boolean dragging;

    public QuickControlBar(Context context, QuickControlListener listener, WeakReference<MainView> mainViewRef) {
        super(context);
        this.listener = listener;
        this.mainViewRef = mainViewRef;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.quick_control_bar_bg);

        handle = addButton(this, R.string.quick_control_handle);
        handle.setOnTouchListener(new HandleTouchListener());

        buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setVisibility(GONE);
        addView(buttons);
        addButton(buttons, R.string.quick_control_keyboard).setOnClickListener(v -> listener.onDelayedKeyboardRequested());
        addButton(buttons, R.string.quick_control_mouse).setOnClickListener(v -> listener.onMouseModeRequested());
        addButton(buttons, R.string.quick_control_gamepad).setOnClickListener(v -> listener.onGamepadRequested());
        addButton(buttons, R.string.quick_control_flip_camera).setOnClickListener(v -> listener.onFlashKeyboardRequested());
        addButton(buttons, R.string.quick_control_mirror_camera).setOnClickListener(v -> listener.onMousePadToggle());
    }

    public final TextView addButton(LinearLayout parent, int textResId) {
        TextView button = new TextView(getContext());
        button.setText(textResId);
        button.setGravity(Gravity.CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.quick_control_button_size);
        parent.addView(button, new LayoutParams(size, size));
        return button;
    }

    public void open() {
        expanded = true;
        buttons.setVisibility(VISIBLE);
        listener.onUnusedCallback();
    }

    public void close() {
        if (!expanded) {
            return;
        }
        expanded = false;
        buttons.setVisibility(GONE);
    }

    /**
     * Moves the bar by the finger; a touch that did not move toggles the bar.
     */
    public class HandleTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            View parent = (View) getParent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startLeft = params.leftMargin;
                    startBottom = params.bottomMargin;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!dragging && dx * dx + dy * dy > slop * slop) {
                        dragging = true;
                    }
                    if (dragging && parent != null) {
                        params.leftMargin = Math.max(0, Math.min(parent.getWidth() - getWidth(), startLeft + (int) dx));
                        params.bottomMargin = Math.max(0, Math.min(parent.getHeight() - getHeight(), startBottom - (int) dy));
                        setLayoutParams(params);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        listener.saveQuickControlOffset(params.leftMargin, params.bottomMargin);
                    } else if (expanded) {
                        close();
                    } else {
                        open();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
