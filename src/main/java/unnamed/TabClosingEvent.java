package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Posted before a tab is removed; tab is its page, or null when it shows no PuffinPage.
 */
public class TabClosingEvent {
    public final int index;
    public final PuffinPage tab;

    public TabClosingEvent(int index, PuffinPage tab) {
        this.index = index;
        this.tab = tab;
    }
}
