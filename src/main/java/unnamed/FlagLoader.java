/*
 * Builds a map from each comma-separated key in a flag-stored list to its resolved value and wraps
 * it in a ResolvedValueMap; a missing or empty list gives an empty map.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FlagLoader implements Callable {
    public static final Callable INSTANCE = new FlagLoader();

    @Override
    public final Object call() {
        Map<String, Object> hashMap = new HashMap<>();
        String str = PreferenceFlags.INSTANCE.flagReader.read(AdFlags.FEATURE_LIST);
        // The comma-separated entries are only resolved on a new enough SDK level.
        if (!(str == null || str.isEmpty() || Build.VERSION.SDK_INT < PreferenceFlags.INSTANCE.flagReader.read(AdFlags.MIN_SDK_VERSION).intValue())) {
            // The limit of -1 keeps trailing empty entries, so "a,," yields three keys, two of
            // them empty.
            for (String str2 : str.split(",", -1)) {
                hashMap.put(str2, ValueResolver.resolve(str2));
            }
        }
        return new ResolvedValueMap(hashMap);
    }
}
