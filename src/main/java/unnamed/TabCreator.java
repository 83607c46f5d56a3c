package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvoro.lemonade.NavigationHistoryInfo;
import com.fenvoro.tab.Tab;

/**
 * Reads a tab in the order Tab.writeToParcel writes it. A tab saved without a URL is not
 * restored (null).
 */
public class TabCreator implements Parcelable.Creator<Tab> {

    @Override
    public Tab createFromParcel(Parcel in) {
        Tab tab = new Tab(false);
        tab.tabId = in.readInt();
        tab.mUrl = in.readString();
        tab.mTitle = in.readString();
        tab.previewText = in.readString();
        NavigationHistoryInfo history = in.readParcelable(NavigationHistoryInfo.class.getClassLoader());
        if (history != null) {
            tab.navigationHistory = history;
        }
        tab.mDesktopMode = in.readByte() != 0;
        return tab.mUrl == null ? null : tab;
    }

    @Override
    public Tab[] newArray(int size) {
        return new Tab[size];
    }
}
