/*
 * Registers a placement with the SDK monitor and then sends it the placement's debug properties.
 * run wraps the placement's monitor handler in a Messenger, registers the placement id and name
 * with that messenger, then sends message code 128 with a bundle holding the id and the debug
 * parameters generated for the request. The registration is always sent before the bundle message,
 * as the two calls run one after the other.
 */
package unnamed;

import android.os.Bundle;
import android.os.Messenger;

import com.taboola.android.api.TBPlacement;
import com.taboola.android.api.TBPublisherApi;
import com.taboola.android.api.TBRecommendationsRequest;

import java.util.HashMap;

public class MonitorRunnable implements Runnable {
  public final TBPublisherApi publisherApi;
  public final TBPlacement placement;
  public final TBRecommendationsRequest request;

  public MonitorRunnable(TBPublisherApi publisherApi, TBPlacement placement, TBRecommendationsRequest request) {
    this.publisherApi = publisherApi;
    this.placement = placement;
    this.request = request;
  }

  @Override
  public void run() {
    Messenger messenger = new Messenger(this.placement.getApiMonitorHandler());
    SdkMonitorClient monitorManager = this.publisherApi.getSdkMonitorManager();
    monitorManager.sendPlacementRegistration(this.placement.getId(), this.placement.getName(), messenger);
    String id = this.placement.getId();
    HashMap debugParams = this.publisherApi.generateMonitorDebugParams(this.request);
    Bundle bundle = new Bundle();
    bundle.putString("PLACEMENT_ID_BUNDLE_KEY", id);
    // HashMap implements Serializable, which lets the debug parameters go into the Bundle through
    // putSerializable.
    bundle.putSerializable("PLACEMENT_PROPERTIES_BUNDLE_KEY", debugParams);
    monitorManager.sendMessage(128, bundle, null);
  }
}
