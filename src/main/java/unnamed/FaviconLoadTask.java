package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fenvoro.app.AddShortcutFragment;

import java.io.InputStream;
import java.net.URL;

import org.chromium.base.Callback;

/**
 * Loads the icon at iconUrl for a shortcut, off the main thread. When it can't be loaded the
 * default icon (the page thumbnail) is used; the result is a square 48 dp wide, or null when
 * there is neither.
 */
public class FaviconLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final String iconUrl;
    public final Bitmap defaultIcon;
    public final float density;
    public final Callback<Bitmap> callback;

    /**
     * The form and the title are not needed to build the icon.
     */
    public FaviconLoadTask(AddShortcutFragment fragment, Context context, String iconUrl, Bitmap defaultIcon,
            String title, Callback<Bitmap> callback) {
        this(fragment, iconUrl, defaultIcon, context.getResources().getDisplayMetrics().density, callback);
    }

    public FaviconLoadTask(AddShortcutFragment fragment, String iconUrl, Bitmap defaultIcon, float density,
            Callback<Bitmap> callback) {
        this.iconUrl = iconUrl;
        this.defaultIcon = defaultIcon;
        this.density = density;
        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        Bitmap icon = null;
        if (iconUrl != null) {
            try {
                InputStream in = new URL(iconUrl).openStream();
                try {
                    icon = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // falls back to the default icon
            }
        }
        if (icon == null) {
            icon = defaultIcon;
        }
        if (icon == null) {
            return null;
        }
        int size = (int) Math.ceil(48f * density);
        return Bitmap.createScaledBitmap(icon, size, size, true);
    }

    @Override
    public void onPostExecute(Bitmap icon) {
        callback.onResult(icon);
    }
}
