/*
 * Holds the ad request's key list, shared rather than copied, plus a listener; enabled starts
 * false.
 */
package unnamed;

import java.util.List;

public final class SettingsHolder implements ConfigSource3 {
    public boolean enabled;
    public final List<String> keys;
    public final ConfigListener listener;

    public SettingsHolder(final AdRequest ad, final ConfigListener listener) {
        this.keys = ad.keys;
        this.listener = listener;
    }
}
