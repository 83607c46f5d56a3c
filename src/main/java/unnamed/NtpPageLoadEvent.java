package unnamed;

/**
 * The start page (new tab page) has loaded in a ChestnutContentView.
 */
public class NtpPageLoadEvent {
}
