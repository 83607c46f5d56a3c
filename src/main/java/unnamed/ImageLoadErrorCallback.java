package unnamed;

import com.fenvoro.chestnut.ChestnutClient;

import rx.functions.Action1;

/**
 * A start page image that could not be loaded is answered with empty bytes.
 */
public class ImageLoadErrorCallback implements Action1<Throwable> {
    public final StartPageManager manager;
    public final int callbackId;

    public ImageLoadErrorCallback(StartPageManager manager, int callbackId) {
        this.manager = manager;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Throwable error) {
        ChestnutClient.instance.sendImage(callbackId, new byte[0], "");
    }
}
