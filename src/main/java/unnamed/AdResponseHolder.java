/*
 * Keeps one zzarx value in a final field so it can be passed along.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

public final class AdResponseHolder {
    public final zzarx response;

    public AdResponseHolder(zzarx response) {
        this.response = response;
    }
}
