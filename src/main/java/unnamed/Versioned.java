/*
 * Lets an implementing type report its version as an int through getVersion.
 */
package unnamed;

public interface Versioned<P> {
    int getVersion();
}
