/*
 * Adds callbacks for destroy, pause and resume to Lifecycle.
 */
package unnamed;

public abstract interface LifecycleListener
  extends Lifecycle
{
  public abstract void onDestroy();
  
  public abstract void onPause();
  
  public abstract void onResume();
}
