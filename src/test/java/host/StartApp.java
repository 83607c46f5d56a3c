package host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): opens the app under Robolectric as a user does, from the launcher intent or,
 * with -Durl=..., from a VIEW intent; prints what the window shows and writes a screenshot to
 * -Dpng=... (default target/start.png). It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("url", "");
        Device.prepare();
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(RuntimeEnvironment.getApplication(), NormalActivity.class);
        MultiTabActivity activity = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
        Device.settle();

        TabManager tabs = activity.getTabManager();
        Tab active = tabs.getActiveTab();
        System.out.println("tabs: " + tabs.getTabCount());
        System.out.println("active tab url: " + (active == null ? null : active.getUrl()));
        System.out.println("active tab title: " + (active == null ? null : active.getDisplayTitle()));
        View toolbar = activity.mainView == null ? null : activity.mainView.mToolbar;
        System.out.println("toolbar text: " + (toolbar == null ? "" : texts(toolbar, new StringBuilder()).toString().trim()));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
