/*
 * Parcelable creator that rebuilds FlexboxLayoutManager saved state from a parcel and allocates
 * typed arrays of it for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new FlexboxLayoutManager.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FlexboxLayoutManager.SavedState(parcel, null);
    }
}
