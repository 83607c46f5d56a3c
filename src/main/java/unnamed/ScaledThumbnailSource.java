package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.tab.Tab;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the given bitmap scaled and cropped to the tab's thumbnail size.
 */
public class ScaledThumbnailSource implements Observable.OnSubscribe<Bitmap> {
    public final Tab tab;
    public final Bitmap bitmap;

    public ScaledThumbnailSource(Tab tab, Bitmap bitmap) {
        this.tab = tab;
        this.bitmap = bitmap;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        try {
            Bitmap thumbnail = Tab.scaleThumbnailOf(tab, bitmap);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(thumbnail);
                subscriber.onCompleted();
            }
        } catch (Throwable t) {
            subscriber.onError(t);
        }
    }
}
