package unnamed;

import android.os.Bundle;

/**
 * Writes the stored string into the Bundle passed to onResult.
 */
public final class StringBundleWriter implements ResultCallback4 {
    public StringBundleWriter(String value) {
        this.value = value;
    }
    public final String value;
    @Override
    public final void onResult(Object bundle) {
        ((Bundle) bundle).putString("", value);
    }
}
