package unnamed;

import android.content.Context;

/**
 * Keeps what the start page (Chestnut) client shares with the app after it is set up.
 */
public final class ChestnutHelper {
    public static Context context;
    public static String sharedState;

    private ChestnutHelper() {}

    public static void setup(Context context, String sharedState) {
        ChestnutHelper.context = context.getApplicationContext();
        ChestnutHelper.sharedState = sharedState;
    }
}
