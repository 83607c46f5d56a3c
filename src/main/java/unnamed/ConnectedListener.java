package unnamed;

import com.fenvoro.lemonade.BrowserClient;

import rx.CompletableEmitter;

/**
 * Completes a connection wait once the browser client is connected.
 */
public class ConnectedListener implements BrowserClient.ConnectionStateListener {

    public final CompletableEmitter emitter;

    public ConnectedListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onConnectionStateChanged(int newState) {
    }

    @Override
    public void onConnected() {
        emitter.onCompleted();
    }

    @Override
    public void onConnectionError(int errCode) {
    }
}
