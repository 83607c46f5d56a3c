/*
 * Supplies location parameters for a request. When automatic collection is on, it asks the
 * location client for a fix and bounds the wait by a timeout read from the flag store. The
 * resulting Location is then wrapped in a LocationParamWriter on the shared executor.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.location.Location;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AutoLocationProvider implements UpdateSource<LocationParamWriter> {
  public AppConfig locationClient;
  public ScheduledExecutorService scheduler;
  public boolean autoCollect;
  public ApplicationInfo applicationInfo;

  public AutoLocationProvider(AppConfig locationClient, ScheduledExecutorService scheduler,
      boolean autoCollect, ApplicationInfo applicationInfo
  ) {
    this.locationClient = locationClient;
    this.scheduler = scheduler;
    this.autoCollect = autoCollect;
    this.applicationInfo = applicationInfo;
  }

  @Override
  public final AsyncResult<LocationParamWriter> fetch() {
    // With collection off, the failure comes back as an already-failed future rather than a thrown
    // exception, so callers handle both outcomes through the result.
    if (!autoCollect) {
      return new FailedFuture<>(new Exception("Auto Collect Location is false."));
    }
    // locationClient is typed AppConfig but must hold a LocationApiClient, and the timeout flag
    // must be a Long, or these casts throw ClassCastException.
    return Preconditions.transform(
        Preconditions.withTimeout(
            ((LocationApiClient) locationClient).requestLocation(applicationInfo),
            ((Long) (PreferenceFlags.instance.flags.get(AdFlags.locationTimeoutMillis))),
            TimeUnit.MILLISECONDS,
            scheduler
        ),
       (BitmapMapper<Location, LocationParamWriter>) (location -> new LocationParamWriter(location)),
       (ExecutorHolder.executor));
  }
}
