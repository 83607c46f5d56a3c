package unnamed;

import android.os.Parcel;
import android.util.Pair;

import com.fenvoro.tab.Tab;

import java.io.File;
import java.io.FileInputStream;

/**
 * Reads the tab list that TabManager.saveTabs wrote: tab count, active position, then each tab.
 */
public class TabInfoLoader {

    /**
     * @return the saved tabs and the active position, or null when nothing was saved or the file
     * can't be read.
     */
    public static Pair<Tab[], Integer> load(int version, File file) {
        if (version < 0 || !file.exists()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = stream.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            parcel.unmarshall(data, 0, read);
            parcel.setDataPosition(0);
            int count = parcel.readInt();
            int activePosition = parcel.readInt();
            Tab[] tabs = new Tab[count];
            for (int i = 0; i < count; i++) {
                tabs[i] = parcel.readParcelable(Tab.class.getClassLoader());
            }
            return new Pair<>(tabs, activePosition);
        } catch (Throwable e) {
            return null;
        } finally {
            parcel.recycle();
            try {
                if (stream != null) stream.close();
            } catch (Exception ignored) {
            }
        }
    }
}
