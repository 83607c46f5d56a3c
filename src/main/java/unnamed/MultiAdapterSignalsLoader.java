/*
 * Gathers signals from each adapter configured for the request's ad unit and combines them into
 * one result. load returns an immediate null result when the adapter-signals flag is off.
 * Otherwise it submits a task that wraps a result per adapter in a flag-controlled timeout and
 * starts each adapter's collectSignals on the executor. A second async stage waits for all the
 * timed results and builds the final writer through SignalsResultBuilder. The adapter list,
 * request id and config are fixed at construction, and the listening executor runs both stages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MultiAdapterSignalsLoader implements UpdateSource<StringBundleWriter> {
  public final Context context;
  
  public final AdRequestConfig2 adConfig;
  
  public final List<AdapterEntry> adapters;
  
  public String requestId;
  
  public final TaskExecutor listeningExecutor;
  
  public final ScheduledExecutorService scheduler;
  
  public MultiAdapterSignalsLoader(TaskExecutor paramTaskExecutor, ScheduledExecutorService paramScheduledExecutorService, String paramString, PreferenceStore paramPreferenceStore, Context paramContext, AdRequestConfig2 paramAdRequestConfig2) {
    this.listeningExecutor = paramTaskExecutor;
    this.scheduler = paramScheduledExecutorService;
    this.requestId = paramString;
    this.context = paramContext;
    this.adConfig = paramAdRequestConfig2;
    // The adapter list is resolved once here; an ad unit with no entry gets an empty list, so load
    // starts no adapters.
    if (paramPreferenceStore.adaptersByAdUnit.containsKey(this.adConfig.adUnitId)) {
      this.adapters = paramPreferenceStore.adaptersByAdUnit.get(this.adConfig.adUnitId);
    } else {
      this.adapters = Collections.emptyList();
    } 
  }
  
  @Override
  public final AsyncResult<StringBundleWriter> load() {
    Flag<Boolean> flag = AdFlags.enableAdapterSignals;
    if (!PreferenceFlags.sInstance.flagReader.getValue(flag).booleanValue())
      return new ImmediateResult<>(null); 
    TaskExecutor executor = this.listeningExecutor;
    // collects one timed signal result per adapter
    Callable callable = () -> {
      List list = new ArrayList<>();
      for (AdapterEntry adapterEntry : this.adapters) {
        // The timed result goes into the list before the adapter is started, so the combined wait
        // covers each adapter even when its call fails.
        SettableResult result = new SettableResult<>();
        AdapterSignalListener signalListener = new AdapterSignalListener(adapterEntry, result);
        Bundle extras = this.adConfig.adRequest.extras;
        // Each adapter's extras come from the request's extras bundle under the adapter's name;
        // with no extras bundle the adapter receives null.
        Bundle adapterExtras = extras != null ? extras.getBundle(adapterEntry.name) : null;
        Flag<Long> timeoutFlag = AdFlags.adapterSignalsTimeoutMs;
        list.add(Utils.withTimeout(result, PreferenceFlags.sInstance.flagReader.getValue(timeoutFlag).longValue(), TimeUnit.MILLISECONDS, this.scheduler));
        this.listeningExecutor.execute(() -> {
          try {
            SignalAdapter signalAdapter = adapterEntry.adapter;
            signalAdapter.collectSignals(new WrappedObject(this.context), this.requestId, adapterExtras, adapterEntry.serverParams, this.adConfig.requestParcel, signalListener);
          } catch (Exception e) {
            result.setException(new Exception("Error calling adapter"));
            Utils.logError("", e);
          }
        });
      }
      return list;
    };
    // CombinedFutures waits on every timed result, then CallableAdapter applies
    // SignalsResultBuilder to produce the writer.
    return Utils.transformAsync(((SubmittingExecutor) executor).submit(callable), (AsyncTransform<List, Object>) list -> {
      CombinedFutures combined = new CombinedFutures<>(list);
      SignalsResultBuilder resultBuilder = new SignalsResultBuilder(list);
      TaskExecutor transformExecutor = this.listeningExecutor;
      return Utils.transformAsync(combined.future, new CallableAdapter(resultBuilder), transformExecutor);
    }, this.listeningExecutor);
  }
}
