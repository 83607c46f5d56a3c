/*
 * Rebuilds a TabManager from a parcel. It reads the tab count and the active position, then each
 * tab, and the reading order has to match how the parcel was written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.util.ArrayList;

public final class TabManagerCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        TabManager tabManager = new TabManager(null, false, false, null);
        int readInt = parcel.readInt();
        tabManager.mTabs = new ArrayList<>(readInt);
        tabManager.mActivePosition = parcel.readInt();
        for (int i = 0; i < readInt; i++) {
            // The writer uses writeParcelable, which puts the class name before each tab.
            Tab tab = parcel.readParcelable(Tab.class.getClassLoader());
            // Tabs that read back as null are dropped, so the list can be shorter than the count.
            if (tab != null) {
                tabManager.mTabs.add(tab);
            }
        }
        // Clamps the active position to the last tab that survived. For example, 3 tabs with one
        // null and an active position of 2 gives min(1, 2) = 1. With no tabs left, the position
        // becomes -1.
        tabManager.mActivePosition = Math.min(tabManager.mTabs.size() - 1, tabManager.mActivePosition);
        return tabManager;
    }

    @Override
    public Object[] newArray(int i) {
        return new TabManager[i];
    }
}
