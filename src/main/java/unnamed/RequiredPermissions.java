package unnamed;

import com.taboola.android.js.TaboolaJs;

import java.util.ArrayList;

// This class extends ArrayList to store required permission strings
public class RequiredPermissions extends ArrayList<String> {

    // Constructor
    public RequiredPermissions(TaboolaJs taboolaJs) {
        // Adding required permissions to the list
        add("android.permission.INTERNET");
        // The list is fixed and does not depend on the TaboolaJs passed in.
        add("android.permission.ACCESS_NETWORK_STATE");
    }
}
