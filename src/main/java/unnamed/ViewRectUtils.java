/*
 * Converts view and screen geometry into JSON rectangles in density-independent pixels, and
 * measures how much of a view is visible. viewToRectJson and getScreenRectJson build a Rect in dp
 * and pass it to rectToJson.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewRectUtils {

    public final static String TAG = "YWa";


    public static JSONObject viewToRectJson(View view) {
        Rect rect = new Rect();
        int[] viewAnchor = new int[2];
        view.getLocationOnScreen(viewAnchor);
        // Each edge is converted separately after the pixel sum is formed. For example, at 480 dpi
        // a view at x 300 with width 300 gives left 100 and right 200.
        rect.right = ViewRectUtils.pxToDp(view.getWidth() + viewAnchor[0]);
        rect.left = ViewRectUtils.pxToDp(viewAnchor[0]);
        rect.top = ViewRectUtils.pxToDp(viewAnchor[1]);
        rect.bottom = pxToDp(viewAnchor[1] + view.getHeight());

        return rectToJson(rect);
    }

    public static int getVisiblePercent(View view) {
        if (view.isShown()) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                double rectArea = rect.width() * rect.height();
                double viewArea = view.getWidth() * view.getHeight();

                // The visible area is divided by the full area and truncated to an int. For
                // example, a 100x200 view with a 100x50 visible rect gives 25. A zero-size view
                // yields NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
                int visibleParentPercent = (int) ((rectArea * 100) / viewArea);

                SdkLogger.debug(TAG, "getVisiblePercent :: " + visibleParentPercent);

                return visibleParentPercent;
            }
        }

        // A result of -1 means the view is not shown or has no visible part.
        return -1;
    }

    public static JSONObject getScreenRectJson() {
        int screenH = pxToDp(Resources.getSystem().getDisplayMetrics().heightPixels);
        int screenW = pxToDp(Resources.getSystem().getDisplayMetrics().widthPixels);
        // left and top stay 0, so the rect spans the whole screen from the origin.
        Rect rect = new Rect();
        rect.bottom = screenH;
        rect.right = screenW;

        return rectToJson(rect);
    }

    public static JSONObject rectToJson(Rect rect) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("bottom", rect.bottom);
            jsonObject.put("height", rect.height());
            jsonObject.put("left", rect.left);
            jsonObject.put("right", rect.right);
            jsonObject.put("top", rect.top);
            jsonObject.put("width", rect.width());
            jsonObject.put("x", rect.left);
            jsonObject.put("y", rect.top);
        } catch (JSONException e) {
            SdkLogger.error(TAG, CommonUtils.builderOf("createRectJSON :: ").append(e.toString()).toString());
            // After a JSON failure an empty object is returned instead of a partial one.
            jsonObject = new JSONObject();
        }

        return jsonObject;
    }

    public static int dpToPx(int dp) {
        // Uses 160 dpi as the baseline with truncating division; for example, at 320 dpi, 10 dp
        // becomes 20 px.
        int pixels = dp * Resources.getSystem().getDisplayMetrics().densityDpi / 160;

        return pixels;
    }

    public static int pxToDp(int px) {
        // Applies the inverse truncation: at 480 dpi, 100 px becomes 33 dp.
        int dps = px * 160 / Resources.getSystem().getDisplayMetrics().densityDpi;

        return dps;
    }
}
