package unnamed;

import android.view.View;

/**
 * A view a tab can show: a PuffinPage or a start page (ChestnutTab).
 */
public interface ActiveView {

    View getView();

    void setListener(Listener listener);

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void goBack();

    void setActive(boolean active);

    void requestFocus();

    void setAllowRequestFocus(boolean allow);

    /**
     * Captures the area (srcX, srcY, srcWidth, srcHeight) scaled to width x height; the result
     * goes to the listener's onScreenshotTaken under callerId.
     */
    void takeScreenshot(int callerId, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height);

    void close();

    /**
     * The owner of the view (a Tab).
     */
    interface Listener {
    }
}
