/*
 * Interface whose only member is SYSTEM, one shared SystemPlatform created when the interface is
 * initialised.
 */
package unnamed;

public interface Platform {
    Platform SYSTEM = new SystemPlatform();
}
