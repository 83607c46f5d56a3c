package unnamed;

/**
 * Posted after the all-tabs view changed the active tab or added one, so that the view closes and
 * the page shows.
 */
public class RedrawEvent {
}
