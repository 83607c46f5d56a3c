/*
 * Marker interface that adds no members to RemoteListenerBase.
 */
package unnamed;

public interface ServiceListener extends RemoteListenerBase {
}
