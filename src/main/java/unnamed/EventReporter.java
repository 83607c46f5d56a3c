/*
 * Queues analytics events and sends them through the network manager. On construction it reloads
 * events stored earlier as a JSON array, keeping only mobile-type entries. reportEvents first
 * obtains a session and passes the events to a ReportCallback. enqueueAndFlush appends events to
 * the queue and then drains it, sending each removed event with its own EventSendCallback. Every
 * method except the constructor and the static getQueue is synchronized on the reporter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taboola.android.PublisherInfo;
import com.taboola.android.global_components.eventsmanager.SessionInfo;
import com.taboola.android.global_components.eventsmanager.events.TaboolaEvent;
import com.taboola.android.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.taboola.android.global_components.network.NetworkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    public static final String TAG = "DVa";
    public SessionManager mSessionManager;
    public NetworkManager mNetworkManager;
    public EventsQueue queue;
    /**
     * When false, flushQueue, reportEvents and enqueueAndFlush return at once; the size setters
     * still work. Starts as true.
     */
    public boolean enabled;

    public EventReporter(Context context, NetworkManager networkManager) {
        enabled = true;
        this.mNetworkManager = networkManager;
        this.queue = new EventsQueue(context);
        this.mSessionManager = new SessionManager(networkManager);

        // Restore events that were persisted earlier
        String storedQueue = PreferencesStore.getStoredEventsQueue(queue.mContext);
        // A null or empty stored string skips restoring. If a JSONException occurs, it is caught
        // and logged, and any events already added before the failure stay queued.
        if (!TextUtils.isEmpty(storedQueue)) {
            try {
                JSONArray array = new JSONArray(storedQueue);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String eventType = jsonObject.getString("eventType");
                    // Only mobile entries are restored. Any other type is logged and skipped
                    // without stopping the load, but a missing eventType key throws and ends it.
                    if (eventType.equals("mobile")) {
                        queue.addEvents(new TaboolaMobileEvent("mobile", null).fromJson(jsonObject));
                    } else {
                        SdkLogger.e(EventsQueue.TAG, "Issue loading queue, event type unrecognizable (" + eventType + ").");
                    }
                }
            } catch (JSONException e) {
                SdkLogger.e(EventsQueue.TAG, "Failed loading queue, exception: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Static accessor that returns the reporter's queue without taking its lock.
     */
    public static EventsQueue getQueue(EventReporter reporter) {
        return reporter.queue;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized int getMaxSize() {
        return queue.getMaxSize();
    }


    /**
     * Send all events in queue
     */
    public synchronized void flushQueue() {
        if (!enabled) {
            return;
        }

        // The size is read once, so the loop removes at most that many events. For example, with 3
        // queued it calls removeOldest three times and skips any null result.
        int size = queue.size();

        // Go over all events
        for (int i = 0 ; i < size ; i++) {
            TaboolaEvent event = queue.removeOldest();

            if (event != null) {
                // A new callback is built for each event, holding this reporter and that event.
                event.sendEvent(mNetworkManager, new EventSendCallback(this, event));
            }
        }
    }

    /**
     * Send events and report
     * @param publisherInfo             Information about the publisher
     * @param sessionInfo               Information about the session. This is optional
     * @param events                    Events to be sent
     */
    public synchronized void reportEvents(PublisherInfo publisherInfo, @Nullable SessionInfo sessionInfo, TaboolaMobileEvent... events) {
        if (!enabled) {
            return;
        }

        if (publisherInfo == null) {
            SdkLogger.e(TAG, "Cannot report events, publisherInfo is null. Did you call Taboola.init()?");
            return;
        }

        // Sending continues in ReportCallback, which receives the events and publisher info once
        // the session manager supplies a session.
        mSessionManager.obtainSession(publisherInfo, sessionInfo, new ReportCallback(this, events, publisherInfo));
    }


    public synchronized void enqueueAndFlush(TaboolaEvent... events) {
        if (!enabled) {
            return;
        }

        // Enqueue all events
        queue.addEvents(events);

        // Flushing right after enqueueing sends the new events together with any that were already
        // waiting.
        flushQueue();
    }


    public synchronized void setMaxQueueSize(int maxQueueSize) {
        // Applies even while the reporter is disabled; nothing happens if the queue is null.
        if (queue != null) {
            queue.setMaxSize(maxQueueSize);
        }
    }
}
