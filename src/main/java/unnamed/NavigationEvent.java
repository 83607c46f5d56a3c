package unnamed;

/**
 * Posted on the activity's bus for each new cross-document navigation of a page.
 */
public class NavigationEvent {
}
