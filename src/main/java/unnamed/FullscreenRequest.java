package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * A page's request to show its media player fullscreen, handed to the activity.
 */
public class FullscreenRequest {
    public final PuffinPage page;

    public FullscreenRequest(PuffinPage page) {
        this.page = page;
    }
}
