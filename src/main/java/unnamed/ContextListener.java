/*
 * A callback that receives an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextListener {
  void onContext(Context context);
}
