package unnamed;

/**
 * Posted on the activity's bus when the native side reports that the page is an ad sponsor page.
 */
public class AdSponsorPageEvent {
}
