package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Window;

public class KeyboardVisibilityHelper {
    public final static String LOGTAG = "bh";

    public ScopeHolder controller;
    public boolean keyboardShowed;
    public int appHeight;
    public Handler mHandler = new Handler();
    public Runnable viewportRunnable = new ReportSubmitTask(this);

    public KeyboardVisibilityHelper(Context context) {
        controller = ScopeHolder.get(context);
    }

    public static boolean isKeyboardShowed(KeyboardVisibilityHelper helper) {
        return helper.keyboardShowed;
    }

    public static ScopeHolder getController(KeyboardVisibilityHelper helper) {
        return helper.controller;
    }

    public void notifyKeyboardHidden() {
        if (keyboardShowed) {
            keyboardShowed = false;
            controller.dispatcher.post(new SoftKeyboardStateChangedEvent(keyboardShowed));
        }
    }

    /**
     * Posts SoftKeyboardStateChangedEvent only on a real change, so repeated calls with the same value send nothing.
     */
    public void setKeyboardShowed(boolean showed) {
        if (keyboardShowed == showed) {
            return;
        }

        keyboardShowed = showed;

        controller.dispatcher.post(new SoftKeyboardStateChangedEvent(keyboardShowed));
    }

    public void onViewportSizeChanged(Activity activity, int viewPortHeight) {
        // An unchanged height returns early and leaves both appHeight and the pending runnable
        // untouched.
        if (viewPortHeight == appHeight) {
            return;
        }

        Point sz = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(sz);
        int appWindowHeight = sz.y;

        Rect r = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = r.top;

        // Drops any run of viewportRunnable that is still queued before posting again, so at most
        // one run is pending after a burst of size changes.
        // the keyboard counts as shown while the viewport is shorter than the window and did not grow by more than half
        if (viewPortHeight + statusBarHeight >= appWindowHeight ||
                (float) (viewPortHeight) / appHeight > 1.5) {
            if (keyboardShowed) {
                keyboardShowed = false;
                mHandler.removeCallbacks(viewportRunnable);
                mHandler.post(viewportRunnable);
            }
        } else {
            if (!keyboardShowed) {
                keyboardShowed = true;
                mHandler.removeCallbacks(viewportRunnable);
                mHandler.post(viewportRunnable);
            }
        }
        // Stores this height as the base for the growth ratio on the next call, including when the
        // state did not change.
        appHeight = viewPortHeight;
    }

}
