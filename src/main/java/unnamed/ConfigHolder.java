/*
 * Holds no state: the constructor takes three values and discards them.
 */
package unnamed;

public final class ConfigHolder
{
  public ConfigHolder(boolean active, int state, byte[] data) {}
}
