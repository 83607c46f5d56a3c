/*
 * Forwards a custom click on a native ad asset to a delegate looked up once at construction from
 * the app config by the key provider's key; with no delegate bound, clicks are ignored.
 */
package unnamed;

import android.os.RemoteException;
import android.support.annotation.Nullable;

import java.util.Map;

public final class CustomClickListener implements MessageHandler<Object> {

  @Nullable
  public final CustomClickDelegate clickHandler;
  public final NativeJsExecutor clickTracker;
  public final LazyValue<WidgetAdapter> viewProvider;

  public CustomClickListener(AppConfig2 appConfig, KeyProvider keyProvider, NativeJsExecutor clickTracker, LazyValue<WidgetAdapter> viewProvider) {
    this.clickHandler = appConfig.findBinding(keyProvider.getKey());
    this.clickTracker = clickTracker;
    this.viewProvider = viewProvider;
  }

  @Override
  public final void onCustomClick(Object assetCarrier, Map<String, String> clickSignals) {
    if (clickHandler == null) {
      return;
    }
    // Map.get gives null when the signals lack an "asset" entry, and that null is passed on as is.
    String assetName = clickSignals.get("asset");
    try {
      clickHandler.handleClick(viewProvider.get(), assetName);
    } catch (RemoteException e) {
      // A RemoteException from the delegate is logged, not rethrown, so the caller never sees it.
      StringBuilder sb = new StringBuilder(LogUtil2.lengthPlus(assetName, 40));
      String logMessage = sb.append("Failed to call onCustomClick for asset ").append(assetName).append(".").toString();
      Preconditions.log(logMessage, e);
    }
  }
}
