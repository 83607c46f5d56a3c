package unnamed;

import android.content.SharedPreferences;

/**
 * Change listener registered by PreferencesStore; it is kept in a field so the preferences, which
 * hold listeners weakly, do not lose it.
 */
public class PreferencesStoreListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferencesStore store;

    public PreferencesStoreListener(PreferencesStore store) {
        this.store = store;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        LogUtil2.concat("onSharedPreferenceChanged key=", key);
    }
}
