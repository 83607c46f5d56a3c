/*
 * Reads a boolean setting through a reflectively loaded static method, passing the host's content
 * resolver. It stores TRUE or FALSE in the shared result builder, and FAILURE stays set when the
 * setting is missing or the call fails.
 */
package unnamed;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;

public final class SettingsQueryTask
  extends ReflectiveTask
{
  public SettingsQueryTask(StartupOwner owner, String className, String methodName, FeatureRegistryHolder.TaskOutput output, int index, int id)
  {
    super(owner, className, methodName, output, index, 49);
  }
  
  @Override
  public final void execute()
    throws IllegalAccessException, InvocationTargetException
  {
    // Report failure until the setting has been read successfully.
    ConnectionState.Builder builder = taskOutput;
    QueryResult failure = QueryResult.ENUM_FAILURE;
    builder.ensureMutable();
    // Because FAILURE is written before the call, it stays in place if the call throws.
    FeatureRegistryHolder.setResult((FeatureRegistryHolder)builder.target, failure);
    try
    {
      // The result is unboxed from the reflective call's Object return value.
      boolean enabled = (Boolean)loadedMethod.invoke(null, host.resolver);
      ConnectionState.Builder resultBuilder = taskOutput;
      QueryResult result = enabled ? QueryResult.ENUM_TRUE : QueryResult.ENUM_FALSE;
      resultBuilder.ensureMutable();
      FeatureRegistryHolder.setResult((FeatureRegistryHolder)resultBuilder.target, result);
      return;
    }
    catch (InvocationTargetException e)
    {
      // A missing setting is swallowed and keeps the failure result; any other cause is rethrown
      // to the caller.
      if (!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
        throw e;
      }
      return;
    }
  }
}
