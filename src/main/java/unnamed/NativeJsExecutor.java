/*
 * Wraps a JavaScript engine that is created asynchronously and held as engineFuture.
 * initializeEngine chains an EngineFactory step on the background executor and then an
 * EngineInitCallback on the given executor. evaluate, subscribe, dispatchEvent, callWithJson and
 * destroy each chain one more step onto that future, so their work waits until the engine exists.
 * Before initializeEngine and after destroy the future is null: these calls do nothing, and
 * callWithJson returns an already-completed null result. Every method that reads or replaces
 * engineFuture is synchronized, so replacement and chaining do not race.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class NativeJsExecutor
{
  public AsyncResult<Request> engineFuture;

  public final Context appContext;
  public final zzbai adConfig;
  public final Executor executor;
  public final DependencyHolder timeoutPolicy;
  public final EngineSettings settings;
  public final ObjectStore objectStore;
  public final CallbackRegistry callbackRegistry;

  public NativeJsExecutor(Context context, Executor executor, EngineSettings settings, zzbai adConfig, DependencyHolder timeoutPolicy, ServiceDependencies objectStore)
  {
    appContext = context;
    this.executor = executor;
    this.settings = settings;
    this.adConfig = adConfig;
    this.timeoutPolicy = timeoutPolicy;
    this.objectStore = new ObjectStore(null);
    callbackRegistry = new CallbackRegistry();
  }

  public final synchronized void initializeEngine()
  {
    Context context = appContext;
    zzbai adConfig = this.adConfig;
    Flag<String> flag = AdFlags.JS_ENGINE_FLAG;
    // The engine name comes from a preference flag and is passed to EngineFactory.
    String engineName = PreferenceFlags.instance.flagValues.get(flag);
    EngineSettings mEngineSettings = settings;
    DependencyHolder mTimeoutPolicy = timeoutPolicy;
    engineFuture = Preconditions.transform(Preconditions.transform(new ImmediateFuture(null), new EngineFactory(context, mEngineSettings, adConfig, mTimeoutPolicy, engineName), ExecutorFactory.BACKGROUND_EXECUTOR), new EngineInitCallback(this), executor);

    Preconditions.checkNotNull(engineFuture, "NativeJavascriptExecutor.initializeEngine");
  }

  public final synchronized void evaluate(String script, JsCallback<Object> callback)
  {
    if(engineFuture == null)
    {
      return;
    }
    Preconditions.transform(engineFuture, new CallbackAdapter(this, script, callback), executor);
  }

  public final <T> void evaluateWeak(WeakReference<T> weakRef, String script, JsCallback<T> callback)
  {
    // Not synchronized itself; it wraps the callback with the weak reference and relies on
    // evaluate's lock.
    evaluate(script, new WeakCallbackAdapter(this, weakRef, script, callback, null));
  }

  public final synchronized void subscribe(String script, JsCallback<Object> callback)
  {
    if(engineFuture == null)
    {
      return;
    }
    Preconditions.transform(engineFuture, new SubscribeCallback(this, script, callback), executor);
  }

  public final synchronized void dispatchEvent(String s, Map<String, ?> map)
  {
    if(engineFuture == null)
    {
      return;
    }
    Preconditions.transform(engineFuture, new DispatchEventCallback(this, s, map), executor);
  }

  public final synchronized void destroy()
  {
    if(engineFuture == null)
    {
      return;
    }
    Preconditions.transform(engineFuture, new DestroyObserver(this), executor);
    // Cleared after the destroy step is queued, so later calls become no-ops while that step still
    // runs on the old future.
    engineFuture = null;
  }

  public final synchronized AsyncResult<JSONObject> callWithJson(String eventName, JSONObject json)
  {
    if(engineFuture == null)
    {
      // An already-completed null future lets callers chain on the result without a null check.
      return new ImmediateFuture<>(null);
    } else
    {
      return Preconditions.transform(engineFuture, new AdRequestMapper(this, eventName, json), executor);
    }
  }
}
