/*
 * Parcelable creator that rebuilds a TBPlacementRequest from a Parcel through its Parcel
 * constructor and allocates typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.taboola.android.api.TBPlacementRequest;

public final class TBPlacementRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel input) {
        return new TBPlacementRequest(input);
    }

    @Override
    public Object[] newArray(int size) {
        return new TBPlacementRequest[size];
    }
}
