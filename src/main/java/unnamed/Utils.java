package unnamed;

import com.fenvoro.app.MultiTabActivity;

/**
 * What the browser window does around a full-window ad that the app shows itself.
 */
public final class Utils {
    private Utils() {}

    public static void prepareForAd(MultiTabActivity activity) {
        Preconditions.hideKeyboard(activity);
    }

    public static void restoreAfterAd(MultiTabActivity activity) {
        ActiveView view = activity.getTabManager().getActiveView();
        if (view != null) {
            view.requestFocus();
        }
    }
}
