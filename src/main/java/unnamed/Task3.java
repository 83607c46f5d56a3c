/*
 * Declares a single run method with no arguments and no result.
 */
package unnamed;

public interface Task3 {
    void run();
}
