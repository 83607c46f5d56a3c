/*
 * Sets up the Facebook Audience Network SDK once per process for its callers, using the shared
 * instance returned by getInstance. The first caller starts the SDK. Callers that arrive while
 * that start is still running are queued. Callers that arrive after a successful start are
 * answered at once. When the SDK reports back through onInitialized, every queued callback gets
 * the outcome and the queue is emptied. A failed start leaves the object able to try again on the
 * next call.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
  public static AudienceNetworkInitializer instance;

  public boolean initializing = false;
  public boolean mIsInitialized = false;
  public ArrayList<InitCallback> mListeners = new ArrayList<>();

  public static AudienceNetworkInitializer getInstance() {
    if (instance == null) {
      instance = new AudienceNetworkInitializer();
    }
    return instance;
  }

  /**
   * Callbacks to notify initializer's caller that Facebook initialization
   * successfully finished (onSuccess) or failed with an error (onError).
   */
  public interface InitCallback {
    void onSuccess();

    void onError(String errorMessage);
  }

  /**
   * Initializes Facebook AudienceNetwork SDK.
   */
  public void initialize2(Context context, String placementID, InitCallback listener) {
    // Wraps the one placement ID in a list and hands it to the shared instance, not to this
    // object.
    ArrayList<String> placementIDArrayList = new ArrayList<String>();
    placementIDArrayList.add(placementID);
    AudienceNetworkInitializer.getInstance().initializeWithPlacementIds(context, placementIDArrayList, listener);
  }

  public void initializeWithPlacementIds(Context context, ArrayList<String> placementIds, InitCallback listener) {

    // Only the first caller starts the SDK. Later callers wait here for the same result.
    if (initializing) {
      mListeners.add(listener);
      return;
    }

    // Only true after a successful start. After a failure a new call starts the SDK again.
    if (mIsInitialized) {
      listener.onSuccess();
      return;
    }

    initializing = true;

    getInstance().mListeners.add(listener);

    AudienceNetworkAds
            .buildInitSettings(context)
            .withMediationService("GOOGLE:5.4.0.0")
            .withPlacementIds(placementIds)
            .withInitListener(this)
            .initialize();
  }

  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {

    initializing = false;
    // Stored before the callbacks run, so a callback that calls initialize again sees the new
    // state.
    mIsInitialized = result.isSuccess();

    for (InitCallback listener : mListeners) {
      if (result.isSuccess()) {
        listener.onSuccess();
      } else {
        listener.onError(result.getMessage());
      }
    }
    // Emptied after the callbacks are told, so no callback is told twice about one start.
    mListeners.clear();
  }
}
