/*
 * Lists the two start options, each tied to a string resource id that the constructor does not
 * keep.
 */
package unnamed;

import com.fenvoro.puffinCloudappsPaid.R;

public enum StartOption {
    RESTORE_TAB(R.string.start_option_restore_tab),
    NEW_TAB(R.string.start_option_new_tab);

    StartOption(int value) {
    }
}
