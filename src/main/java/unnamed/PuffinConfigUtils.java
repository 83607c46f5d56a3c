/*
 * Reads string resources by name from a separate configuration package, but only when
 * LemonUtilities says the app qualifies; otherwise the result is null. getConfigBoolean reads the
 * same strings as booleans, using the application context and falling back to a default.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.fenvoro.lemonade.LemonUtilities;

public class PuffinConfigUtils {

    static {
        PuffinConfigUtils.class.getCanonicalName();
    }

    public PuffinConfigUtils() {
    }

    public static String getConfigString(Context context, String id) {
        if(!LemonUtilities.isPuffinApp()) {
            return null;
        }

        try {
            // When the configuration package is not installed, the lookup returns null without
            // logging.
            Resources resources = context.getPackageManager().getResourcesForApplication("com.fenvoro.puffinConfig");
            // getIdentifier returns 0 for an unknown name. getString(0) then throws
            // Resources.NotFoundException, which is caught below, printed and turned into null.
            int identifier = resources.getIdentifier(id, "string", "com.fenvoro.puffinConfig");
            return resources.getString(identifier);
        } catch(PackageManager.NameNotFoundException e) {
            return null;
        } catch(Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean getConfigBoolean(String key, boolean defaultValue) {
        String configString = PuffinConfigUtils.getConfigString(LemonUtilities.sApplicationContext, key);
        if(configString != null) {
            // The comparison ignores case, so "TRUE" gives true while "yes" gives false. The
            // default is used only when no string was found.
            return configString.equalsIgnoreCase("true");
        }

        return defaultValue;
    }
}
