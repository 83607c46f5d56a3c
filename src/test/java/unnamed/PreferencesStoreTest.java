package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The app preferences' fallback rules for values an older or broken store left behind. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {

    @Test
    public void flashQualityFallsBackForAnEmptyOrUnknownNameAndStoresTheFallback() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PreferencesStore store = new PreferencesStore(app);

        assertEquals(FlashQuality.MEDIUM, store.getFlashQuality());
        assertFalse(prefs.contains("flash_quality"));

        prefs.edit().putString("flash_quality", "").commit();
        assertEquals(FlashQuality.VERY_LOW, store.getFlashQuality());
        assertEquals("VERY_LOW", prefs.getString("flash_quality", null));

        prefs.edit().putString("flash_quality", "HIGH").commit();
        assertEquals(FlashQuality.VERY_HIGH, store.getFlashQuality());
        assertEquals("VERY_HIGH", prefs.getString("flash_quality", null));
    }

    @Test
    public void colorThemeAndFontSizeReadWhatOlderVersionsStored() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PreferencesStore store = new PreferencesStore(app);
        prefs.edit().putString("puffin_5_color_theme", "SEPIA").putInt("customized_font_size", 20).commit();

        assertEquals(Theme2.DEFAULT, store.getColorTheme());
        assertEquals(20f, store.getCustomizedFontSize(), 0f);
    }
}
