/*
 * Receives either a zzarx result or an AdRequestConfig through separate callbacks.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

public interface ResultListener {

  void onZzarxReceived(zzarx ad);

  void onEhaReceived(AdRequestConfig ad);
}
