/*
 * Fills a result Bundle with three things: the app name for the held Context, the ad size as a
 * nested width/height Bundle, and the parent Parcelables as an array when there are any.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzyd;

import java.util.List;

public final class BundleWriter implements ResultCallback4 {
    public final zzyd adSize;
    public final Context context;
    public final List<Parcelable> parents;

    public BundleWriter(final Context context, final zzyd adSize, final List<Parcelable> parents) {
        this.context = context;
        this.adSize = adSize;
        this.parents = parents;
    }

    @Override
    public final void onResult(final Object o) {
        // The callback receives an untyped object, so a non-Bundle argument throws
        // ClassCastException.
        final Bundle bundle = (Bundle)o;
        bundle.putString("activity", OmidSdkHolder.instance.appInfoHelper.getAppName(this.context));
        final Bundle bundle2 = new Bundle();
        bundle2.putInt("width", this.adSize.width);
        bundle2.putInt("height", this.adSize.height);
        bundle.putBundle("size", bundle2);
        // An empty parents list leaves the "parents" key absent instead of storing an empty array.
        if (this.parents.size() > 0) {
            final List<Parcelable> parents = this.parents;
            bundle.putParcelableArray("parents", parents.toArray(new Parcelable[parents.size()]));
        }
    }
}
