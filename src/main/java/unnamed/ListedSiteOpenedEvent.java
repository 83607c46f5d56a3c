package unnamed;

/**
 * Posted when a site on the ad list is opened.
 */
public class ListedSiteOpenedEvent {
}
