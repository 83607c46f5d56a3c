// Stand-in for Chromium's org.chromium.ui.DropdownItem as used by this app.
package org.chromium.ui;

/** One row of a dropdown list. */
public interface DropdownItem {
    String getLabel();

    String getSublabel();

    /** Drawable resource of the row's icon, 0 for none. */
    int getIconId();

    boolean isIconAtStart();

    boolean isEnabled();

    boolean isGroupHeader();

    boolean isMultilineLabel();

    boolean isBoldLabel();

    int getLabelFontColorResId();
}
