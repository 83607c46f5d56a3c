/*
 * Event handler that ignores the event contents and refreshes the holder's controller whenever any
 * event arrives.
 */
package unnamed;

import java.util.Map;

public final class RefreshAction implements MapEventHandler {
    public final WebViewHolder owner;

    public RefreshAction(WebViewHolder webViewHolder) {
        this.owner = webViewHolder;
    }

    @Override
    public final void onEvent(Object obj, Map map) {
        this.owner.controller.refresh();
    }
}
