/*
 * Applies one start-page setting change, chosen by the SettingKey type, to AppSettings and then
 * notifies each of the manager's StartPageListeners. A theme change looks up a Theme2 by name and
 * skips unknown or unchanged themes. The other three keys parse the value as a boolean through
 * StartPageManager and store it. Keys outside these four do nothing.
 */
package unnamed;

import org.chromium.base.ObserverList;

/***
 * Class for switching the user preferences
 */
public class PreferenceChangeRunnable implements Runnable{

    public final StartPageManager startPageManager;
    public final StartPageManager.SettingKey type;
    /**
     * Raw setting value: a theme name for the theme key, otherwise text parsed as a boolean.
     */
    public final String value;
    public final String label;

    public PreferenceChangeRunnable(
            StartPageManager startPageManager,
            StartPageManager.SettingKey type,
            String value,
            String label) {
        this.startPageManager = startPageManager;
        this.type = type;
        this.value = value;
        this.label = label;
    }

    @Override
    public void run() {
        if (type == StartPageManager.SettingKey.theme) {
            try {
                String themeId = value;
                Theme2 newTheme = null;
                // Linear search by themeName; the first match wins.
                for (Theme2 theme : Theme2.values()) {
                    if (theme.themeName.equals(themeId)) {
                        newTheme = theme;
                        break;
                    }
                }
                if (newTheme == null) {
                    // The throw is caught below, so an unknown id ends run quietly, with no
                    // setting change and no listener calls.
                    throw new IllegalArgumentException("Invalid themeId - " + themeId);
                }
                Theme2 oldTheme = AppSettings.preferences.getColorTheme();
                // An unchanged theme returns early, so listeners are not told.
                if (newTheme == oldTheme) {
                    return;
                }

                // Saving before notifying means any listener that reads the setting gets the new
                // theme, while the old one arrives as an argument.
                AppSettings.preferences.setColorTheme(newTheme);

                for (StartPageManager.StartPageListener listener : (ObserverList<StartPageManager.StartPageListener>) StartPageManager.getListeners(
                        startPageManager)) {
                    listener.onThemeSwitched(newTheme, oldTheme);
                }
            } catch (IllegalArgumentException exception) {
                // An unknown theme id is ignored
            }
        } else if (type == StartPageManager.SettingKey.mouseInTheaterMode) {
            boolean isMouse = StartPageManager.parseBoolean(startPageManager, this.value);
            AppSettings.preferences.setMouseTrackpad(isMouse);
            for (StartPageManager.StartPageListener listener : (ObserverList<StartPageManager.StartPageListener>) StartPageManager.getListeners(
                    startPageManager)) {
                listener.onMouseTrackpadChanged();
            }
        } else if (type == StartPageManager.SettingKey.quickControl) {
            PreferencesStore preferences = AppSettings.preferences;
            boolean isShow = StartPageManager.parseBoolean(startPageManager, this.value);
            // The flag is written straight through the shared editor under "show_global_buttons".
            preferences.prefsEditor.putBoolean("show_global_buttons", isShow);
            preferences.prefsEditor.apply();
            for (StartPageManager.StartPageListener listener : (ObserverList<StartPageManager.StartPageListener>) StartPageManager.getListeners(
                    startPageManager)) {
                listener.onSettingsChanged();
            }
        } else if (type == StartPageManager.SettingKey.sitePreference) {
            // The stored flag is the inverse of the value: a value parsed as true stores
            // request_desktop_mode false, and listeners get false.
            boolean desktopMode = !StartPageManager.parseBoolean(startPageManager, value);
            AppSettings.preferences.prefsEditor.putBoolean("request_desktop_mode", desktopMode).apply();
            for (StartPageManager.StartPageListener listener : (ObserverList<StartPageManager.StartPageListener>) StartPageManager.getListeners(
                    startPageManager)) {
                listener.onVisibilityChanged(desktopMode);
            }
        }

    }
}
