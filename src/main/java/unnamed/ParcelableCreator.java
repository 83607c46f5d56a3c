/*
 * Rebuilds a zzday from a Parcel by reading tagged fields up to the end position that
 * SharedUtils.validateObjectHeader returns. Field 1 becomes the int status code, field 2 the byte
 * array, and any other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzday;

public final class ParcelableCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int header = SharedUtils.validateObjectHeader(parcel);
		int statusCode = 0;
		byte[] data = null;
		while(parcel.dataPosition() < header) {
			int fieldHeader = parcel.readInt();
			// The low 16 bits of each field header select the field.
			switch('\uffff' & fieldHeader) {
				case 1:statusCode = SharedUtils.readInt(parcel, fieldHeader);
					break;
				case 2:data = SharedUtils.createByteArray(parcel, fieldHeader);
					break;
				default: SharedUtils.skipUnknownField(parcel, fieldHeader);
			}
		}

		SharedUtils.ensureAtEnd(parcel, header);
		return new zzday(statusCode, data);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzday[size];
	}
}
