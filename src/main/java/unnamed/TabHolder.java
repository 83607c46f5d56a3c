package unnamed;

import android.support.annotation.NonNull;

public class TabHolder {
    @NonNull
    public com.fenvoro.tab.Tab tab;

    public TabHolder(com.fenvoro.tab.Tab tab) {
        this.tab = tab;
    }
}
