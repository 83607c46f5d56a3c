/*
 * Carries a fragment and a bundle for editing a bookmark folder. The fragment is held weakly, so
 * the event does not keep it alive.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class EditBookmarkFolderEvent {
    public final WeakReference<Fragment> fragmentRef;
    public final Bundle bundle;

    public EditBookmarkFolderEvent(Fragment fragment, Bundle bundle) {
        // Readers must expect fragmentRef.get() to return null once the fragment has been
        // collected.
        this.fragmentRef = new WeakReference<>(fragment);
        this.bundle = bundle;
    }
}
