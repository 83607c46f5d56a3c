/*
 * Switches a page over to a native video player. It first notifies the page's browser client and
 * marks the page inactive, then builds a NativePlayerView from the stored URL, title, offsets,
 * scale and fullscreen flag, stores it on the page, lays it out and shows it.
 */
package unnamed;

import com.fenvoro.lemonade.NativePlayerView;
import com.fenvoro.lemonade.PuffinPage;

public class NativePlayerStarter implements Runnable {

    public final int    offsetX, offsetY;
    public final int scale;
    public final boolean fullscreen;
    public final String videoUrl;
    public final String title;
    public final PuffinPage page;

    public NativePlayerStarter(
            PuffinPage page,
            String videoUrl,
            String title,
            int offsetX,
            int offsetY,
            int scale,
            boolean fullscreen){

        this.page = page;
        this.videoUrl = videoUrl;
        this.title   = title;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.fullscreen = fullscreen;
    }

    @Override
    public void run(){
        // These client calls and setActive(false) all happen before the player view is created.
        this.page.browserClient.onMemoryHint(0);
        this.page.browserClient.sync();
        this.page.setActive(false);
        StringBuilder sb = LogUtil2.newBuilder("mVideoUrl = ");
        sb.append(videoUrl);
        sb.toString();
        // The view is stored on the page and then read back, so buildLayout and show act on the
        // instance the page now holds, with layout before show.
        PuffinPage.setPlayerView(this.page, new NativePlayerView(PuffinPage.getContextOf(this.page), title, 0, 0, this.offsetX, this.offsetY, this.scale, this.fullscreen, true, this.videoUrl, page));
        PuffinPage.getPlayerView(this.page).buildLayout();
        PuffinPage.getPlayerView(this.page).show();
    }
}
