package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.tab.Tab;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the tab's active view for a thumbnail-sized capture. The subscriber is registered in the
 * tab's pending callbacks under its hash code, which is the capture's caller id; Tab.onScreenshotTaken
 * delivers the result.
 */
public class ScreenshotSource implements Observable.OnSubscribe<Bitmap> {
    public final Tab tab;
    public final List<Subscriber<? super Bitmap>> callbackHolder;

    public ScreenshotSource(Tab tab, List<Subscriber<? super Bitmap>> callbackHolder) {
        this.tab = tab;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        ActiveView view = Tab.getActiveView(tab);
        PuffinPage page = Tab.getPuffinPage(tab);
        if (view == null || page == null) {
            subscriber.onError(new NullPointerException());
            return;
        }
        callbackHolder.add(subscriber);
        Tab.getPendingCallbacks(tab).put(subscriber.hashCode(), subscriber);

        Size contentSize = page.getContentView().getSize();
        int thumbnailWidth = Tab.getThumbnailWidth(tab);
        int thumbnailHeight = Tab.getThumbnailHeight(tab);
        if (LemonUtilities.isDesktopBuild()) {
            // Full content height, widened to the thumbnail's aspect ratio.
            int width = (int) ((float) contentSize.mHeight / thumbnailHeight * thumbnailWidth);
            view.takeScreenshot(subscriber.hashCode(), 0, 0, width, contentSize.mHeight,
                    thumbnailWidth, thumbnailHeight);
        } else {
            // The whole content, scaled to the thumbnail width.
            int height = (int) ((float) thumbnailWidth / contentSize.mWidth * contentSize.mHeight);
            view.takeScreenshot(subscriber.hashCode(), 0, 0, contentSize.mWidth, contentSize.mHeight,
                    thumbnailWidth, height);
        }
    }
}
