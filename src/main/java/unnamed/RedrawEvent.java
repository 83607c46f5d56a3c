package unnamed;

/**
 * Posted after the all-tabs view changed the active tab or added one, so the page is drawn again.
 */
public class RedrawEvent {
}
