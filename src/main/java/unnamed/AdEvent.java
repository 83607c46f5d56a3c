package unnamed;

/**
 * Posted when whether ads are shown may have changed (for example the premium state).
 */
public class AdEvent {
}
