/*
 * Writes its stored string into the Bundle passed as the result; a non-Bundle argument throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class StringBundleWriter2 implements ResultCallback4
{
    public final String value;
    
    public StringBundleWriter2(final String value) {
        this.value = value;
    }
    
    @Override
    public final void onResult(final Object o) {
        ((Bundle)o).putString("", this.value);
    }
}
