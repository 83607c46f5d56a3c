package unnamed;

import org.chromium.ui.DropdownItemBase;

/**
 * One row of a DropdownMenuAdapter: an id, a label and whether the row can be picked. A header
 * row is the menu's title.
 */
public class DropdownMenuItem extends DropdownItemBase {
    public final int mId;
    public final String mLabel;
    public final boolean mEnabled;
    public boolean isHeader;

    public DropdownMenuItem(int id, String label, boolean enabled) {
        mId = id;
        mLabel = label;
        mEnabled = enabled;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public boolean isGroupHeader() {
        return isHeader;
    }
}
