// Stand-in for Chromium's org.chromium.ui.DropdownItemBase as used by this app.
package org.chromium.ui;

/** A plain enabled row without sublabel or icon; subclasses override what they have. */
public abstract class DropdownItemBase implements DropdownItem {
    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getSublabel() {
        return null;
    }

    @Override
    public int getIconId() {
        return 0;
    }

    @Override
    public boolean isIconAtStart() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isGroupHeader() {
        return false;
    }

    @Override
    public boolean isMultilineLabel() {
        return false;
    }

    @Override
    public boolean isBoldLabel() {
        return false;
    }

    @Override
    public int getLabelFontColorResId() {
        return R.color.dropdown_label_color;
    }
}
