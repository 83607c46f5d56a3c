package unnamed;

/**
 * Posted when the ads of the browser activities are to be shown or hidden anew.
 */
public class AdsRefreshEvent {
}
