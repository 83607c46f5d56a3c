package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.tab.Tab;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * On unsubscribe, drops the pending capture callbacks that the screenshot registered.
 */
public class ScreenshotCleanup implements Action0 {
    public final Tab tab;
    public final List<Subscriber<? super Bitmap>> callbackHolder;

    public ScreenshotCleanup(Tab tab, List<Subscriber<? super Bitmap>> callbackHolder) {
        this.tab = tab;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void call() {
        for (Subscriber<? super Bitmap> subscriber : callbackHolder) {
            Tab.getPendingCallbacks(tab).remove(subscriber.hashCode());
        }
        callbackHolder.clear();
    }
}
