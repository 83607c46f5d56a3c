/*
 * Parcelable creator that rebuilds zzpq objects from a Parcel and makes zzpq arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzpq;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzpq(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzpq[size];
    }
}
