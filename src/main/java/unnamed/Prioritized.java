/*
 * Declares a single method through which an object reports its integer priority.
 */
package unnamed;

public interface Prioritized {
    int getPriority();
}
