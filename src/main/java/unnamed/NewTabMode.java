package unnamed;

/**
 * What a new tab opens: the start page or the home page. Stored by name.
 */
public enum NewTabMode {
    START_PAGE,
    HOMEPAGE
}
