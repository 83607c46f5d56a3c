package unnamed;

/**
 * Exposes a controller, its index, and whether it is ready.
 */
public abstract interface PlaybackControl
{
  public abstract KeyProto getController();
  
  public abstract int getIndex();
  
  public abstract boolean isReady();
}
