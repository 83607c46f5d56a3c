/*
 * Marker interface adding no members to Callback2, only a distinct type.
 */
package unnamed;

public interface MediaCallback extends Callback2 {
}
