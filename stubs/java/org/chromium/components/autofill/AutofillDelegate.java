// Stand-in for Chromium's org.chromium.components.autofill.AutofillDelegate as used by this app.
package org.chromium.components.autofill;

/** Told by AutofillPopup what the user did with the suggestions. */
public interface AutofillDelegate {
    /** The popup closed. */
    void dismissed();

    /** The suggestion at listIndex was picked. */
    void suggestionSelected(int listIndex);
}
