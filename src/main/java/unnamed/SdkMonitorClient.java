package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Sends messages to the monitor service. Messages sent before the service is bound wait in
 * pendingMessages and keep their order.
 */
public class SdkMonitorClient {
    public static final String TAG = "sUa";

    public String applicationName;
    public Messenger messenger = null;
    public Queue<Message> pendingMessages = new LinkedList<>();
    public boolean bound = false;
    public static SdkMonitorClient ourInstance;
    public ServiceConnection serviceConnection = new MonitorServiceConnection(this);

    public SdkMonitorClient(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * Static setters that take the client explicitly and return the value just set.
     */
    public static Messenger setMessenger(SdkMonitorClient client, Messenger messenger) {
        client.messenger = messenger;
        return messenger;
    }

    public static boolean setBound(SdkMonitorClient client, boolean bound) {
        client.bound = bound;
        return bound;
    }

    /**
     * Drains the queue in order. poll removes each message before sending, so a message whose send
     * throws RemoteException is logged and dropped, not retried.
     */
    public static void sendPendingMessages(SdkMonitorClient client) {
        while (client.pendingMessages.size() > 0) {
            try {
                client.messenger.send(client.pendingMessages.poll());
            } catch (RemoteException e) {
                Log.e(TAG, "sendPendingMessage", e);
            }
        }
    }

    /**
     * Writes the application name into the caller's bundle, so the bundle passed in is modified.
     */
    public final void sendMessage(int msgCode, Bundle bundle, Messenger replyTo) {
        bundle.putString("APPLICATION_NAME_BUNDLE_KEY", applicationName);
        Message msg = Message.obtain(null, msgCode, 0, 0);
        msg.replyTo = replyTo;
        msg.setData(bundle);

        if (!bound) { // Queue the message until the service is bound
            pendingMessages.add(msg);
        } else {
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                Log.e(TAG, "sendMessage", e);
            }
        }
    }

    public void sendSdkDetails(Messenger replyTo, String sdkDetails) {
        Bundle bundle = new Bundle();
        // An empty or null detail string is left out of the bundle, not sent as an empty value.
        if (!TextUtils.isEmpty(sdkDetails)) {
            bundle.putString("SDK_DETAILS", sdkDetails);
        }
        sendMessage(232, bundle, replyTo);
    }

    /**
     * Registers a placement with the SDK MonitorService.
     *
     * @param id                  id of the placement
     * @param placementNameString name that will be placed in the placement meta data
     * @param replyTo             messenger the monitor service replies to
     */
    public void sendPlacementRegistration(String id, String placementNameString, Messenger replyTo) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", id);
        bundle.putString("PLACEMENT_TYPE_BUNDLE_KEY", "Taboola Android SDK - API");
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementNameString);
        sendMessage(121, bundle, replyTo);
    }

    public void sendPlacementUpdate(String id, String placementType, String placementName, Messenger replyTo) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", id);
        bundle.putString("PLACEMENT_TYPE_BUNDLE_KEY", placementType);
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementName);
        sendMessage(132, bundle, replyTo);
    }

    public void sendPlacementRegistration(String id, String placementType, String placementName, Messenger replyTo) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", id);
        bundle.putString("PLACEMENT_TYPE_BUNDLE_KEY", placementType);
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementName);
        sendMessage(131, bundle, replyTo);
    }

    /**
     * Reports a network call to the SDK MonitorService.
     *
     * @param timeStamp time of the network call
     * @param url       url that was called
     */
    public void sendNetworkCall(long timeStamp, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("NETWORK_CALL_URL", url);
        bundle.putLong("NETWORK_CALL_TIMESTAMP", timeStamp);
        sendMessage(233, bundle, null);
    }

    /**
     * Binds to the monitor service unless already bound.
     * <p>
     * Messages sent before the service is bound are queued.
     *
     * @param context context of the view that is used for binding
     */
    public void bindMonitorService(Context context) {
        // Binds through the application context, so the binding is not tied to the lifetime of the
        // passed-in view's context.
        if (!bound) {
            Intent sdkMonitor = new Intent("com.taboola.taboolasdkmonitor.ACTION_BIND");
            sdkMonitor.setPackage("com.taboola.taboolasdkmonitor");
            context.getApplicationContext().bindService(sdkMonitor, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * @param placementIdString id of the placement
     */
    public void sendPlacementAction(String placementIdString) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementIdString);
        sendMessage(124, bundle, null);
    }

    /**
     * Sends a message to be written to the log.
     *
     * @param logMessage message that needs to be written to the Log
     */
    public void sendLogMessage(String logMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("LOG_MESSAGE_BUNDLE_KEY", logMessage);
        sendMessage(190, bundle, null);
    }

    /**
     * @param placementIdString id of the placement
     */
    public void sendPlacementEvent(String placementIdString) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementIdString);
        sendMessage(133, bundle, null);
    }

    public void sendWebPlacementData(String placementIdString, String json, String html) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementIdString);
        bundle.putString("WEB_PLACEMENT_DATA_JSON_BUNDLE_KEY", json);
        // Send HTMl separately in chunks, in the same ordering as it appeared
        sendMessage(138, bundle, null);

        final int CHUNK_AMOUNT = 10;
        int length = html.length();
        // Adding one means ten chunks always cover the whole string. For example, length 95 gives
        // a chunk size of 10: nine chunks of 10 characters, then the last holds the remaining 5.
        int chunkSize = (length / CHUNK_AMOUNT) + 1;

        List<String> lWebPlacementChunksHtml = new ArrayList<>(CHUNK_AMOUNT);

        // Break HTML into chunks
        int def;
        int max = 0;
        for (def = 0; def < CHUNK_AMOUNT - 1; def ++) {
            // Clamping to length lets short strings yield empty trailing chunks. For example,
            // length 5 gives five one-character chunks and five empty ones.
            int start = Math.min(chunkSize * def, length);
            max = Math.min(chunkSize * (def + 1), length);
            lWebPlacementChunksHtml.add(html.substring(start, max));
        }
        // The last chunk takes everything after the ninth boundary.
        lWebPlacementChunksHtml.add(html.substring(max));

        for (int i = 0; i < lWebPlacementChunksHtml.size(); i ++) {
            Bundle webPlacementHtmlBundle = new Bundle();
            webPlacementHtmlBundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementIdString);
            webPlacementHtmlBundle.putString("WEB_PLACEMENT_HTML_CHUNK_BUNDLE_KEY", lWebPlacementChunksHtml.get(i));
            webPlacementHtmlBundle.putInt("WEB_PLACEMENT_HTML_CHUNK_ID_BUNDLE_KEY", i);
            sendMessage(139, webPlacementHtmlBundle, null);
        }
    }

    /**
     * @param placementIdString id of the placement
     */
    public void sendApiAvailable(String placementIdString) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementIdString);
        sendMessage(122, bundle, null);
    }

    /**
     * @param placementIdString id of the placement
     */
    public void sendApiVisible(String placementIdString) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementIdString);
        sendMessage(123, bundle, null);
    }

    /**
     * @param placementId         id of the placement
     * @param placementType       type of the placement
     * @param placementName       name of the placement
     * @param placementProperties properties of the placement
     */
    public void sendWebPlacementFetchContent(String placementId, String placementType, String placementName, HashMap<String, String> placementProperties) {
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementId);
        bundle.putString("PLACEMENT_TYPE_BUNDLE_KEY", placementType);
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementName);
        bundle.putSerializable("PLACEMENT_PROPERTIES_BUNDLE_KEY", placementProperties);
        sendMessage(134, bundle, null);
    }
}
