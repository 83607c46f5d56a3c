/*
 * Produces, on the executor, an AppIndexingMerger wrapping a JSON object that the info collector
 * fills for the stored context and package name. Each produce call submits a new task and builds a
 * fresh JSONObject, so results never share state.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonInfoProvider implements UpdateSource<AppIndexingMerger> {
  public final AppInfoCollector infoCollector;
  public final Context appContext;
  public final String packageName;
  public final TaskExecutor executor;

  public JsonInfoProvider(AppInfoCollector infoCollector, Context appContext, String packageName, TaskExecutor executor) {
    this.infoCollector = infoCollector;
    this.appContext = appContext;
    this.packageName = packageName;
    this.executor = executor;
  }

  @Override
  public final AsyncResult<AppIndexingMerger> produce() {
    return ((CallableExecutor) this.executor).submit(() -> {
      JSONObject jsonObject = new JSONObject();
      // With no collector the task still completes, wrapping an empty JSON object.
      if (infoCollector != null) {
        infoCollector.collect(appContext, packageName, jsonObject);
      }
      return new AppIndexingMerger(jsonObject);
    });
  }

}
