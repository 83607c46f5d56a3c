package unnamed;

/**
 * Posted when the app's version (free or premium) changes.
 */
public class VersionChangeEvent {
}
