package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.util.ArrayList;

public final class TabManagerCreator implements Parcelable.Creator {
    /**
     * Parcel order is the tab count, the active position, then the tabs; the writer must use the
     * same order.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        TabManager tabManager = new TabManager(null, false, false, null);
        int readInt = parcel.readInt();
        TabManager.setTabs(tabManager, new ArrayList(readInt));
        TabManager.setActivePosition(tabManager, parcel.readInt());
        for (int i = 0; i < readInt; i++) {
            Tab tab = Tab.CREATOR.createFromParcel(parcel);
            if (tab != null) {
                TabManager.getTabs(tabManager).add(tab);
            }
        }
        // Null tabs are skipped, so the position is clamped to the last index; with no tabs it
        // becomes -1.
        TabManager.setActivePosition(tabManager, Math.min(TabManager.getTabs(tabManager).size() - 1, TabManager.getActivePosition(tabManager)));
        return tabManager;
    }

    @Override
    public Object[] newArray(int i) {
        return new TabManager[i];
    }
}
