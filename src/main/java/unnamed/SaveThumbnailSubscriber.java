package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.tab.Tab;

import rx.Subscriber;

/**
 * Tells the tab's scope that a new thumbnail is ready; a failed save is dropped.
 */
public class SaveThumbnailSubscriber extends Subscriber<Bitmap> {
    public final Tab tab;
    public final int requestId;

    public SaveThumbnailSubscriber(Tab tab, int requestId) {
        this.tab = tab;
        this.requestId = requestId;
    }

    @Override
    public void onNext(Bitmap thumbnail) {
        ScopeHolder scope = Tab.getBrowserState(tab);
        if (thumbnail != null && scope != null) {
            scope.dispatcher.post(new ThumbnailReadyEvent(tab, thumbnail));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
