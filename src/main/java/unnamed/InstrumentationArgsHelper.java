/*
 * Looks up the instrumentation test arguments by reflection, trying each listed registry class in
 * order and returning the first successful getArguments result.
 */
package unnamed;

import android.os.Bundle;

import java.lang.reflect.Method;

public class InstrumentationArgsHelper {
  public static final String[] registryClassNames = new String[] {
      "androidx.test.platform.app.InstrumentationRegistry",
      "androidx.test.InstrumentationRegistry",
      "android.support.test.InstrumentationRegistry"
  };

  /**
   * Returns the arguments passed into the Instrumentation, trying each known registry in turn.
   */
  public static Bundle getArguments() {
    Exception lastKnownError = null;
    for (String className: registryClassNames) {
      try {
        Class<?> registryClass = Class.forName(className);
        Method getArgs = registryClass.getMethod("getArguments");
        // invoke receives null as the target because getArguments is looked up as a static method.
        // A registry whose result is not a Bundle throws ClassCastException, which is caught, and
        // the next class is tried.
        return (Bundle) getArgs.invoke(null);
      } catch (Exception e) {
        lastKnownError = e;
      }
    }
    // This is reached only when every class fails; the exception wraps the failure from the last
    // class tried.
    throw new IllegalStateException(lastKnownError);
  }
}
