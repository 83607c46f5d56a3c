package unnamed;

import com.fenvoro.tab.Tab;

import rx.functions.Func1;

/**
 * Reads the tab's title once the loaded page has had time to report it (run on the main thread).
 */
public class TabLoadedAction implements Func1<String, String> {
    public final WindowPageController listener;
    public final Tab tab;

    public TabLoadedAction(WindowPageController listener, Tab tab) {
        this.listener = listener;
        this.tab = tab;
    }

    @Override
    public String call(String url) {
        return tab.mTitle;
    }
}
