package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.tab.Tab;

import rx.Subscriber;

/**
 * Tells the tab's scope that a new thumbnail is ready, and hands it to the screenshot request with
 * this id, if one waits; a failed save answers that request with no bitmap.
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
        ScopeHolder scope = Tab.getEventBus(tab);
        if (thumbnail != null && scope != null) {
            scope.dispatcher.post(new ThumbnailReadyEvent(tab, thumbnail));
        }
        deliver(thumbnail);
    }

    @Override
    public void onError(Throwable e) {
        deliver(null);
    }

    void deliver(Bitmap thumbnail) {
        Subscriber<? super Bitmap> request = (Subscriber<? super Bitmap>) Tab.getPendingCallbacks(tab).remove(requestId);
        if (request != null) {
            if (thumbnail != null) {
                request.onNext(thumbnail);
            }
            request.onCompleted();
        }
    }

    @Override
    public void onCompleted() {
    }
}
