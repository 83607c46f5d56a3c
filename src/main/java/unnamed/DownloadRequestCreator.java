package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import com.fenvoro.puffindownloadmanager.PuffinDownloadRequest;

import java.util.Map;

/**
 * Reads a PuffinDownloadRequest back from a parcel, field by field in the order writeToParcel
 * writes them.
 */
public class DownloadRequestCreator implements Parcelable.Creator<PuffinDownloadRequest> {

    @Override
    public PuffinDownloadRequest createFromParcel(Parcel parcel) {
        Uri uri = Uri.CREATOR.createFromParcel(parcel);
        Uri destinationUri = Uri.CREATOR.createFromParcel(parcel);
        Uri webpageDownloadUri = Uri.CREATOR.createFromParcel(parcel);
        String mimeType = parcel.readString();
        String title = parcel.readString();
        boolean showNotification = parcel.readInt() != 0;
        int headerCount = parcel.readInt();
        Map<String, String> headers = new ArrayMap<>(headerCount);
        for (int i = 0; i < headerCount; i++) {
            headers.put(parcel.readString(), parcel.readString());
        }
        boolean incognito = parcel.readInt() != 0;
        String tag = parcel.readString();
        return new PuffinDownloadRequest(uri, destinationUri, webpageDownloadUri, mimeType, title,
                showNotification, headers, incognito, tag, null);
    }

    @Override
    public PuffinDownloadRequest[] newArray(int size) {
        return new PuffinDownloadRequest[size];
    }
}
