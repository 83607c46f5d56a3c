/*
 * Callback that puts the held permission list into the Bundle it receives, under the key
 * android_permissions.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class PermissionsBundler implements ResultCallback4 {
    public final ArrayList permissions;

    public PermissionsBundler(ArrayList permissions) {
        super();
        this.permissions = permissions;
    }

    @Override
    public final void onResult(Object value) {
        // The result must be a Bundle; any other type throws ClassCastException.
        Bundle bundle = (Bundle) value;
        ArrayList list = this.permissions;
        bundle.putStringArrayList("android_permissions", list);
    }
}
