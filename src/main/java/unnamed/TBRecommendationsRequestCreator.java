/*
 * Parcelable creator that rebuilds a TBRecommendationsRequest through its Parcel constructor and
 * allocates typed arrays whose slots start as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.taboola.android.api.TBRecommendationsRequest;

public final class TBRecommendationsRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TBRecommendationsRequest(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TBRecommendationsRequest[size];
    }
}
