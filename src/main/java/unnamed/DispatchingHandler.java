package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;

/**
 * Routes dispatchMessage() to onMessage(), which subclasses override instead.
 */
public class DispatchingHandler extends Handler {

    public DispatchingHandler(Looper looper) {
        super(looper);
    }

    /**
     * Handle the message. This is the substitute of dispatchMessage()
     * in the Handler class.
     */
    @CallSuper
    public void onMessage(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        onMessage(msg);
    }
}
