/*
 * Starts a thumbnail capture of a tab's active view for a subscriber. The subscriber's hash code
 * is added to the shared list, keys it in the tab's pending-callback map, and is passed to
 * capture. The crop and output size depend on whether this is a desktop build.
 */
package unnamed;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.tab.Tab;

import java.util.ArrayList;

/**
 * Callback for capture thumbnail
 */
public class TabCaptureCallback implements Callbacks2.OnSubscribe {

    public final Tab tab;
    public final ArrayList hashCodes;

    public TabCaptureCallback(Tab tab, ArrayList hashCodes) {
        this.tab = tab;
        this.hashCodes = hashCodes;
    }

    @Override
    public void onReady(Object object) {
        final Subscriber subscriber = (Subscriber) object;

        // With no active view, the subscriber gets a NullPointerException and nothing is
        // registered.
        if (Tab.getActiveView(tab) == null) {
            subscriber.onError(new NullPointerException());
            return;
        }

        hashCodes.add(Integer.valueOf(subscriber.hashCode()));

        Tab.getPendingCallbacks(tab).put(subscriber.hashCode(), subscriber);

        final Size contentSize = Tab.getPuffinPage(tab).getContentView().getSize();

        if (LemonUtilities.isDesktopBuild()) {
            // Crop the full content height and widen the crop to the thumbnail's aspect ratio.
            int width = (int) ((float) contentSize.mHeight /
                    Tab.getThumbnailHeight(tab) * Tab.getThumbnailWidth(tab));

            // For example, content height 900 with a 300x200 thumbnail gives a width of 900 / 200
            // * 300 = 1350. The float division keeps the 4.5 before the result is truncated.
            Tab.getActiveView(tab).capture(subscriber.hashCode(),
                    0, 0, width, contentSize.mHeight,
                    Tab.getThumbnailWidth(tab), Tab.getThumbnailHeight(tab));
        } else {
            // Crop the whole content and scale the output height to the thumbnail width.
            int height = (int) ((float) Tab.getThumbnailWidth(tab) /
                    contentSize.mWidth * contentSize.mHeight);

            // For example, thumbnail width 200 with 1080x1920 content gives a height of 200 / 1080
            // * 1920 = 355.55, truncated to 355.
            Tab.getActiveView(tab).capture(subscriber.hashCode(),
                    0, 0, contentSize.mWidth, contentSize.mHeight,
                    Tab.getThumbnailWidth(tab), height);
        }
    }
}
