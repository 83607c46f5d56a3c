/*
 * Carries one tab, stored as given in a public mutable field.
 */
package unnamed;

import android.support.annotation.NonNull;

public class TabAddedEvent {
    @NonNull
    public com.fenvoro.tab.Tab tab;

    public TabAddedEvent(com.fenvoro.tab.Tab tab) {
        this.tab = tab;
    }
}
