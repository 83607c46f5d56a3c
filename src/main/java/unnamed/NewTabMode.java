package unnamed;

/**
 * What a new tab opens: the home page or the start page. Stored by name; the start page's
 * newTabType setting reads the ordinal (0 is HOMEPAGE, reported as "1").
 */
public enum NewTabMode {
    HOMEPAGE,
    START_PAGE
}
