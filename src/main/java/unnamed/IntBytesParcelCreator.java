/*
 * Rebuilds a zzdbd from a Parcel by reading tagged fields up to the object's end. Field 1 gives
 * the int, field 2 gives the byte array, and any other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzdbd;

public final class IntBytesParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = AppUtils.validateObjectHeader(parcel);
		// Fields absent from the parcel leave 0 and null.
		int i = 0;
		byte[] bArr = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of each field header hold the field id.
			int i2 = readInt & 65535;
			if (i2 == 1) {
				i = AppUtils.readInt(parcel, readInt);
			} else if (i2 != 2) {
				AppUtils.skipUnknownField(parcel, readInt);
			} else {
				bArr = AppUtils.createByteArray(parcel, readInt);
			}
		}
		AppUtils.ensureAtEnd(parcel, end);
		return new zzdbd(i, bArr);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzdbd[i];
	}
}
