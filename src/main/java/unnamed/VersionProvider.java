/*
 * Interface for anything that can report its current version code as an int.
 */
package unnamed;

public interface VersionProvider {
    int getCurrentVersionCode();
}
