package unnamed;

/**
 * The activity-side client of the pages (WindowPageController); PuffinPage keeps it and casts it to
 * the listener types it needs.
 */
public interface PageController {
}
