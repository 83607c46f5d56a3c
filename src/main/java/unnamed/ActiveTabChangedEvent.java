/*
 * Immutable event object carrying a single int value, fixed at construction.
 */
package unnamed;

import android.support.annotation.NonNull;

public class ActiveTabChangedEvent {

    @NonNull
    public final int value;

    public ActiveTabChangedEvent(int value, int previousValue) {
        this.value = value;
    }
}
