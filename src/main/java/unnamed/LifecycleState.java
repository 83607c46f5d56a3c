/*
 * Component lifecycle stages, declared as INIT, CREATED, STARTED, RESUMED, PAUSED, STOPPED,
 * DESTROYED.
 */
package unnamed;

public enum LifecycleState {
  INIT,
  CREATED,
  STARTED,
  RESUMED,
  PAUSED,
  STOPPED,
  DESTROYED
}
