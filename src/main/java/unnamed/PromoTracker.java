/*
 * Records which promotions have been shown, as one boolean per key in a private SharedPreferences
 * file named after this class. Every key goes through normalizeKey, which strips disallowed
 * characters and requires a {group}:{subKey} shape. The first time markShown stores a key, it also
 * posts a PromoShownEvent on the tracker's dispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

public class PromoTracker {
    public static final String LOGTAG = "mf";

    public final SharedPreferences prefs;
    public ScopeHolder tracker;

    public PromoTracker(Context context) {
        // Renaming this class changes the preferences file name, and flags stored earlier would
        // then not be found.
        prefs = context.getSharedPreferences(PromoTracker.class.getSimpleName(), Context.MODE_PRIVATE);
        tracker = ScopeHolder.get(context);
    }

    public final void markShown(String key) {
        key = normalizeKey(key);
        // A key that is already marked returns early, so the event is posted at most once per key
        // in this preferences file.
        if (key == null || prefs.getBoolean(key, false)) {
            return;
        }

        Object[] objArr = new Object[1];
        objArr[0] = key;

        tracker.dispatcher.post(new PromoShownEvent(key));
        // apply writes to disk asynchronously, but getBoolean sees the new value at once.
        prefs.edit().putBoolean(key, true).apply();
    }

    @Nullable
    public final String normalizeKey(String keySrc) {
        // A null key throws NullPointerException here.
        if (keySrc.length() > 256) {
            keySrc = keySrc.substring(0, 255);
        }

        // Keeps only letters, digits, colons and underscores, e.g. menu:tip-1 becomes menu:tip1.
        String key = keySrc.replaceAll("[^a-zA-Z0-9:_]", "");

        // keys starting with "CH:" skip the {group}:{subKey} check
        if (key.startsWith("CH:")) {
            return key;
        }

        final String[] keyBits = key.split(":");
        // nogroup has one part and throws; menu:tip1 has two parts and is returned.
        if (keyBits.length < 2) {
            throw new IllegalArgumentException("|key| should be specified as {group}:{subKey}");
        }

        // a key with a third part other than "free" is not tracked
        if (keyBits.length >= 3 && !keyBits[2].equals("free")) {
            // e.g. menu:tip1:paid yields null, which every caller here treats as not to show and
            // not to mark.
            key = null;
        }
        return key;
    }

    public boolean shouldShow(String key, String group) {
        // The group is prefixed directly onto the key with no separator, so the colon must be part
        // of one of them, e.g. group menu: plus key tip1.
        key = normalizeKey(group + key);
        if (key == null) {
            return false;
        }

        return !prefs.getBoolean(key, false);
    }

    public void markShownGroup(String key, String group) {
        markShown(group + key);
    }

    /**
     * Returns true as soon as one normalized key is not yet marked. An empty array returns false,
     * as does an array whose keys are all marked or untracked.
     */
    public boolean shouldShowAny(String[] keys) {
        boolean showPromo = false;
        for (String key : keys) {
            key = normalizeKey(key);
            if (key == null) {
                showPromo = false;
            } else {
                showPromo = !prefs.getBoolean(key, false);
            }

            if (showPromo) {
                break;
            }
        }
        return showPromo;
    }

    public void markAllShown(String[] keys) {
        for (String key : keys) {
            markShown(key);
        }
    }
}
