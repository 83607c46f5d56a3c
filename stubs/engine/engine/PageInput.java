// Stand-in for the native engine's input handling (not rebuilt): the record of the mouse input that
// reached each page through its natives (ShadowPuffinPage), in order, one line per native call.
package engine;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class PageInput {

    static final Map<Object, List<String>> received = new IdentityHashMap<>();

    /** What page received so far, e.g. "touch 0 120 80" (action, x, y), "wheel 9 0.0 -3.0", "right-click 60 40". */
    public static synchronized List<String> of(Object page) {
        return received.computeIfAbsent(page, p -> new ArrayList<>());
    }

    static synchronized void add(Object page, String input) {
        of(page).add(input);
    }

    private PageInput() {}
}
