package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenvoro.app.AddShortcutFragment;
import com.fenvoro.lemonade.webapp.WebappManifestManager;

import org.chromium.base.Callback;

/**
 * Loads the icon the web manifest names, falling back as FaviconLoadTask does.
 */
public class ManifestIconLoadTask extends FaviconLoadTask {

    /**
     * The context and the title are not needed to build the icon.
     */
    public ManifestIconLoadTask(AddShortcutFragment fragment, Context context,
            WebappManifestManager.ImageResource icon, Bitmap defaultIcon, String title, float density,
            Callback<Bitmap> callback) {
        super(fragment, icon.src.toString(), defaultIcon, density, callback);
    }
}
