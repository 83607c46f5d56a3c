/*
 * Wraps the app's default SharedPreferences with typed getters and setters for browser settings
 * such as theme, font size, flash quality, tab modes, image compression, download location,
 * premium mode and ad timestamps. One editor is created at construction and reused by all setters;
 * each setter calls apply, so new values are visible in memory at once and reach disk
 * asynchronously. Construction also registers a change listener and seeds the show_global_buttons
 * default on first run. The premium getters and setters act only on free builds; elsewhere they
 * return fixed values or do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvoro.app.alltabs.AllTabsSeekBar;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PreferencesStore {
    public static final String LOGTAG = "";
    public SharedPreferences prefs;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; without
     * this reference the listener could be collected and stop receiving changes.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * A single editor reused by every setter instead of calling edit each time.
     */
    public SharedPreferences.Editor prefsEditor;

    public enum AcademyLayout{
        ADVANCED, BASIC
    }

    public PreferencesStore(Context c){
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        prefsListener = new PreferencesStoreListener(this);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        prefsEditor = prefs.edit();

        if (!prefs.contains("show_global_buttons")) {
            // The first-run default is true only when LemonUtilities.previousVersion is nonzero
            // and both isPlusBuild and isCloudappsBuild are false. Because it is written once,
            // later runs keep whatever value is stored.
            boolean defaultBoolean = LemonUtilities.previousVersion != 0 && !LemonUtilities.isPlusBuild() && !LemonUtilities.isCloudappsBuild();
            prefsEditor.putBoolean("show_global_buttons", defaultBoolean);
            prefsEditor.apply();
        }
    }

    public void setWelcomeTutorial(boolean b) {
        prefsEditor.putBoolean("welcome_tutorial", b);
        prefsEditor.apply();
    }

    /**
     * @param compressionPercentage a number between 0 to 100.
     */
    public void setImageCompressionProgress(int compressionPercentage) {
        prefsEditor.putInt(
                "image_compression_level_CUSTOM_PROGRESS",
                compressionPercentage);
        prefsEditor.apply();

        // The raw percentage is kept under its own key, then mapped linearly onto 5..90 for
        // image_compression_level. For example, 0 gives 5, 50 gives 0.5*85+5 = 47.5 truncated to
        // 47, and 100 gives 90. Inputs outside 0..100 are not clamped and land outside that range.
        float percentage = ((float)compressionPercentage / 100);
        int compressionLevel = (int)(percentage * 85 + 5);
        prefsEditor.putInt(
                "image_compression_level",
                compressionLevel);
        prefsEditor.apply();
    }

    public int getAcademyLayout(){
        // Returns the stored ordinal, defaulting to ADVANCED's ordinal, which is 0.
        return prefs.getInt("academy_layout", AcademyLayout.ADVANCED.ordinal());
    }

    public AllTabsSeekBar.SpanMode getAllTabsScale() {
        // valueOf throws IllegalArgumentException when the stored name is not a SpanMode constant;
        // a missing key falls back to ONE.
        return AllTabsSeekBar.SpanMode.valueOf(prefs.getString("AllTabsScale", AllTabsSeekBar.SpanMode.ONE.name()));
    }

    public Theme2 getColorTheme() {
        final String colorThemeName = prefs.getString("puffin_5_color_theme", Theme2.DEFAULT.name());
        // An unrecognised stored name falls back to DEFAULT without rewriting the stored value.
        Theme2 currentColorTheme = Theme2.DEFAULT; // Default color theme
        try {
            currentColorTheme = Theme2.valueOf(colorThemeName);
        } catch (IllegalArgumentException unsupportedColorTheme) {
            LogUtil2.buildMessage("Unsupported ColorTheme ", colorThemeName);
        }

        return currentColorTheme;
    }

    public float getCustomizedFontSize() {
        // The value may have been stored as an int, in which case getFloat throws
        // ClassCastException; the int is then read and widened. Both paths default to 16.
        try {
            return prefs.getFloat("customized_font_size", 16);
        } catch (ClassCastException cce) {
            return (float) prefs.getInt("customized_font_size", 16);
        }
    }

    public int getDailyUsageLimitSkipCounter() {
        return prefs.getInt("daily_usage_limit_reached_blocking_screen_skip_counter", 0);
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    public FlashQuality getFlashQuality() {
        final String flashQualityName = prefs.getString("flash_quality", FlashQuality.MEDIUM.name());
        FlashQuality flashQuality;
        try {
            // A stored name that is not a FlashQuality constant is replaced: an empty string maps
            // to VERY_LOW and anything else to VERY_HIGH. The result is written back so later
            // reads parse directly. A missing key yields MEDIUM.
            flashQuality = FlashQuality.valueOf(flashQualityName);
        } catch (IllegalArgumentException iae) {
            if ("".equals(flashQualityName)) {
                flashQuality = FlashQuality.VERY_LOW;
            } else {
                flashQuality = FlashQuality.VERY_HIGH;
            }
            setFlashQuality(flashQuality);
        }

        return flashQuality;
    }

    public String getHomePage() {
        // The default homepage is a string resource read through the static application context,
        // which must already be set.
        return prefs.getString("set_home_page", LemonUtilities.sApplicationContext.getString(R.string.default_homepage));
    }

    @Deprecated
    public ImageCompressionOccasion getImageCompressionOccasion() {
        // Stored as an ordinal with the Cellular occasion as default. An index past values()
        // throws, and reordering the enum changes what saved values mean.
        int index = prefs.getInt("image_compression_occasion", ImageCompressionOccasion.ImageCompressionOccasionCellular.ordinal());
        return ImageCompressionOccasion.values()[index];
    }

    public boolean isMouseTrackpadEnabled() {
        return prefs.getBoolean("mouse_trackpad", false);
    }

    public NewTabMode getNewTabMode() {
        // Free builds always get START_PAGE, whatever is stored.
        if (LemonUtilities.isFreeBuild()) return NewTabMode.START_PAGE;
        NewTabMode newTabMode = NewTabMode.valueOf(prefs.getString("new_tab_mode", NewTabMode.START_PAGE.name()));
        if (newTabMode == null) newTabMode = NewTabMode.START_PAGE;

        return newTabMode;
    }

    public String getPremiumModeExpiryDate() {
        // Non-free builds get an empty string. Free builds get the stored epoch milliseconds
        // formatted as dd MMM yyyy in the default locale and zone; with nothing stored, time 0,
        // the epoch, is formatted.
        if (!LemonUtilities.isFreeBuild()) return "";
        Calendar calendar = Calendar.getInstance();
        long expiryTime = 0;
        if (LemonUtilities.isFreeBuild()) {
            expiryTime = prefs.getLong("premium_mode_expiry_time", 0);
        }
        calendar.setTimeInMillis(expiryTime);
        Date date = calendar.getTime();
        return new SimpleDateFormat("dd MMM yyyy").format(date);
    }

    public boolean isPremiumModeEnabled() {
        // Always false outside free builds, whatever is stored.
        if (!LemonUtilities.isFreeBuild()) return false;
        return prefs.getBoolean("premium_mode_enabled", false);
    }

    public int getPushBookmarkVersion() {
        return prefs.getInt("pushBookmarkVersion", 0);
    }

    public boolean isVideoFilteringEnabled() {
        return prefs.getBoolean("video_filtering", false);
    }

    public boolean isRequestDesktopModeEnabled() {
        // When the user has not chosen, this is on for academy and desktop builds.
        return prefs.getBoolean("request_desktop_mode",
                LemonUtilities.isAcademyBuild() || LemonUtilities.isDesktopBuild());
    }

    public boolean isShowGlobalButtons() {
        // The stored value wins. Since the constructor seeds this key, the config flag only
        // applies if the key is later removed.
        boolean b = PuffinConfigUtils.getConfigBoolean("show_global_buttons", false);
        return prefs.getBoolean("show_global_buttons", b);
    }

    public final void saveImageCompressionEnabled() {
        // Any occasion other than Never enables compression.
        boolean isEnabled = getImageCompressionOccasion() != ImageCompressionOccasion.ImageCompressionOccasionNever;
        prefsEditor.putBoolean("enable_image_compression", isEnabled);
        prefsEditor.apply();
    }

    public void setColorTheme(Theme2 theme2) {
        String colorThemeName = theme2.name();
        prefsEditor.putString("puffin_5_color_theme", colorThemeName);
        prefsEditor.apply();
    }

    public void setDownloadLocation(DownloadLocation downloadLocation) {

        String where = downloadLocation.name();

        prefsEditor.putString("download_to_where", where);
        prefsEditor.apply();

        // Choosing SD_CARD also records the current storage path as the download directory; other
        // locations leave any earlier path stored.
        if(downloadLocation==DownloadLocation.SD_CARD){
            String path = LemonUtilities.getStoragePath();
            setDownloadDirOnSdCard(path);
        }
    }

    public void setNewTabMode(NewTabMode newTabMode) {
        String modeName = newTabMode.name();
        prefsEditor.putString("new_tab_mode", modeName);
        prefsEditor.apply();
    }

    public void setImageCompressionOccasion(ImageCompressionOccasion imageCompressionOccasion) {
        int index = imageCompressionOccasion.ordinal();
        prefsEditor.putInt("image_compression_occasion", index);
        prefsEditor.apply();
        // Keeps enable_image_compression in step with the occasion just written; the read-back
        // sees the new index because apply updates memory immediately.
        saveImageCompressionEnabled();
    }

    public void setAllTabsScale(AllTabsSeekBar.SpanMode spanMode){
        String scale = spanMode.name();
        prefsEditor.putString("AllTabsScale", scale);
        prefsEditor.apply();
    }

    public void setPremiumModeExpiryDate(Date date) {
        // Ignored outside free builds, matching the getters that report nothing there.
        if (!LemonUtilities.isFreeBuild()) return;
        long expiryTime = date.getTime();
        prefsEditor.putLong("premium_mode_expiry_time", expiryTime);
        prefsEditor.apply();
    }

    public void setFlashQuality(FlashQuality flashQuality) {
        String flashQualityName = flashQuality.name();
        prefsEditor.putString("flash_quality", flashQualityName);
        prefsEditor.apply();
    }

    public String getServerName() {
        return prefs.getString("server", "");
    }

    public final String buildAdShowtimeKey(String type){
        // The per-type key is built from the ad_showtime_ prefix and the type.
        return LogUtil2.concat("ad_showtime_", type);
    }

    public void setStartTabOption(String optionIndex) {
        try {
            // Non-numeric text makes Integer.valueOf throw NumberFormatException, which is not
            // caught here. An out-of-range index, including a negative one, hits the catch. The
            // option's name rather than its index is stored, so reordering StartOption keeps saved
            // choices.
            final int index = Integer.valueOf(optionIndex);
            StartOption option = StartOption.values()[index];
            final String startOptionName = option.name();
            prefsEditor.putString("SETTINGS_START_TAB_OPTION", startOptionName);
            prefsEditor.apply();
        } catch(IndexOutOfBoundsException indexOutOfBoundsException) {
            // an unknown option index leaves the setting unchanged
        }
    }

    public void recordAdShowtime(String type) {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        // Stores the current wall-clock time in epoch milliseconds under the per-type key.
        putLong(buildAdShowtimeKey(type), today.getTime());
    }

    public final void setDownloadDirOnSdCard(String path){
        prefsEditor.putString("download_dir_on_sd_card",path);
        prefsEditor.apply();
    }

    public void setServerName(String serverName) {
        prefsEditor.putString("server", serverName);
        prefsEditor.apply();
    }

    /**
     * Used by recordAdShowtime; like every setter, it applies immediately.
     */
    public final void putLong(String key, long value) {
        prefsEditor.putLong(key, value);
        prefsEditor.apply();
    }

    public void setCoachMarkPage(boolean b) {
        prefsEditor.putBoolean("coach_mark_page", b);
        prefsEditor.apply();
    }

    public void setBdebugConnection(boolean b) {
        prefsEditor.putBoolean("BdebugConnection", b);
        prefsEditor.apply();
    }

    public void setMouseTrackpad(boolean b) {
        prefsEditor.putBoolean("mouse_trackpad", b);
        prefsEditor.apply();
    }

    public void setMouseTutorial(boolean b) {
        prefsEditor.putBoolean("mouse_tutorial", b);
        prefsEditor.apply();
    }

    public void setPremiumModeEnabled(boolean b) {
        // Ignored outside free builds, matching isPremiumModeEnabled.
        if (!LemonUtilities.isFreeBuild()) return;
        prefsEditor.putBoolean("premium_mode_enabled", b);
        prefsEditor.apply();
    }
}
