package unnamed;

import android.content.Context;

/**
 * The app's settings objects, made once by init. The preferences are one PreferencesStore, reached
 * under several names; the search engine list is one SearchEngineManager.
 */
public final class AppSettings {
    public static PreferencesStore preferences;
    public static PreferencesStore preferencesStore;
    public static PreferencesStore sInstance;
    public static PreferencesStore instance;
    public static SearchEngineManager searchEngines;
    public static SearchEngineManager startPageSettings;

    private AppSettings() {}

    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = new PreferencesStore(context.getApplicationContext());
            preferencesStore = preferences;
            sInstance = preferences;
            instance = preferences;
        }
        if (searchEngines == null) {
            searchEngines = new SearchEngineManager();
            startPageSettings = searchEngines;
        }
    }
}
