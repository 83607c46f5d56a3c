/*
 * Turns ad lifecycle callbacks into events on one LogCallback: construction records the request,
 * and later callbacks record impressions, loads, clicks, failures and request configs. Impression
 * and click handlers are synchronized on the instance; the rest are not.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

/**
 * Listens for ad request events and dispatches them to the log callback
 */
public final class AdEventReporter implements AdFailedToLoadListener, AdImpressionListener, AdLoadListener, ResultListener, AdClickListener {

    public final LogCallback eventSink;
    /**
     * Set by the first click and never cleared, so it separates the first click from later ones
     * for this reporter's lifetime.
     */
    public boolean clicked = false;

    public AdEventReporter(LogCallback eventSink) {
        this.eventSink = eventSink;
        // Recorded in the constructor, so the request event comes before any event from the
        // callbacks.
        eventSink.recordEvent(RequestEvents.AD_REQUEST);
    }

    @Override
    public final synchronized void onAdImpression() {
        eventSink.recordEvent(RequestEvents.AD_IMPRESSION);
    }

    /**
     * Request data is accepted but not recorded.
     */
    @Override
    public final void onRequestDataReceived(zzarx data) {
    }

    @Override
    public final void onAdRequestConfigReceived(AdRequestConfig config) {
        eventSink.recordRequest(new AdRequestEvent(config));
    }

    @Override
    public final synchronized void onAdClicked() {
        // Because the method is synchronized, two concurrent clicks still yield exactly one
        // AD_FIRST_CLICK.
        if (clicked) eventSink.recordEvent(RequestEvents.AD_SUBSEQUENT_CLICK);
        else {
            eventSink.recordEvent(RequestEvents.AD_FIRST_CLICK);
            clicked = true;
        }
    }

    @Override
    public final void onAdLoaded() {
        eventSink.recordEvent(RequestEvents.AD_LOADED);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Codes 1 to 7 each map to their own event; any other value, such as 0, gives the generic
        // AD_FAILED_TO_LOAD.
        switch(errorCode) {
            case 1:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_INVALID_REQUEST);
                break;
            case 2:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_NETWORK_ERROR);
                break;
            case 3:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_NO_FILL);
                break;
            case 4:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_TIMEOUT);
                break;
            case 5:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_CANCELLED);
                break;
            case 6:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_NO_ERROR);
                break;
            case 7:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD_NOT_FOUND);
                break;
            default:
                eventSink.recordEvent(RequestEvents.AD_FAILED_TO_LOAD);
                break;
        }
    }
}
