/*
 * Builds an OptionsClient. The untyped options object it receives must be a
 * ClientOptions.Settings, because the method casts it to that type.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class OptionsClientProviderFactory extends ClientApi.ApiClientBuilder {
  @Override
  public final ClientApi.ApiClientInterface createClient(Context context, Looper looper, ClientConfig config, Object obj, ApiClient.ConnectedListener connectedListener, ApiClient.FailedListener failedListener) {
    return new OptionsClient(context, looper, config, (ClientOptions.Settings) obj, connectedListener, failedListener);
  }
}
