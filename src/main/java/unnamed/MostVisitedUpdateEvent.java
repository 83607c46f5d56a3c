package unnamed;

/**
 * The most visited sites have changed.
 */
public class MostVisitedUpdateEvent {
}
